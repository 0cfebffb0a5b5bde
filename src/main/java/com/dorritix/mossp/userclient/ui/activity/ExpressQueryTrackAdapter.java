/*
 * Binds the rows of the express tracking timeline in ExpressQueryActivity. Count, items and row
 * data are read directly from queryActivity.trackList on every call, so the adapter holds no copy
 * of the list. Each row shows the time, the date and the context text of one TransactionInfo. The
 * top row is highlighted in blue. Background shading and the timeline icon depend on
 * MainApplication.currentTheme and on the row position, and row views are recycled through a
 * TrackInfoViewHolder kept as the view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.TransactionInfo;
import com.dorritix.mossp.userclient.util.DateUtil;
import com.dorritix.mossp.userclient.util.ThemeHelper;

class ExpressQueryTrackAdapter extends BaseAdapter {
	
	final ExpressQueryActivity queryActivity;
	
	ExpressQueryTrackAdapter(ExpressQueryActivity queryActivity) {
		this.queryActivity = queryActivity;
	}

	/**
	 * Because the size is read live from trackList, the list view shows changes to that list only
	 * after it is told the data changed.
	 */
	public int getCount() {
		return queryActivity.trackList.size();
	}

	public Object getItem(int position) {
		return queryActivity.trackList.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a slot in the list rather than a particular
	 * tracking entry.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionInfo trackInfo = (TransactionInfo) queryActivity.trackList.get(position);
		
		TrackInfoViewHolder holder;
		
		// Child views are looked up only when a row is first inflated; recycled rows get the
		// cached holder back from the tag.
		if (convertView==null) {
			
			holder=new TrackInfoViewHolder(queryActivity);  
			
			convertView=queryActivity.getLayoutInflater().inflate(R.layout.listview_item_expresstrackinfo, null);  
			holder.layoutView=(RelativeLayout)convertView.findViewById(R.id.layout_trackinfo);
			holder.timeView=(TextView)convertView.findViewById(R.id.textview_time);  
			holder.dateView=(TextView)convertView.findViewById(R.id.textview_date);
			holder.iconView=(ImageView)convertView.findViewById(R.id.img_trackicon); 
			holder.infoView=(TextView)convertView.findViewById(R.id.textview_trackinfo);  
			
			convertView.setTag(holder);
		}else{
			holder=(TrackInfoViewHolder)convertView.getTag();
		}
		
		holder.timeView.setText(DateUtil.formatTime(trackInfo.getTime()));
		holder.dateView.setText(DateUtil.formatDotDate(trackInfo.getTime()));
		holder.infoView.setText(trackInfo.getContext());
		
		// All three texts are reset to gray first, so a recycled view that last showed row 0 does
		// not keep the blue highlight.
		holder.timeView.setTextColor(queryActivity.getResources().getColor(R.color.color_999999));
		holder.dateView.setTextColor(queryActivity.getResources().getColor(R.color.color_999999));
		holder.infoView.setTextColor(queryActivity.getResources().getColor(R.color.color_999999));
		
		if(position == 0) {
			holder.timeView.setTextColor(queryActivity.getResources().getColor(R.color.color_2f90e3));
			holder.dateView.setTextColor(queryActivity.getResources().getColor(R.color.color_2f90e3));
			holder.infoView.setTextColor(queryActivity.getResources().getColor(R.color.color_2f90e3));
		}
		

		// The theme chooses the row shading and the timeline icon. If currentTheme matches none of the
		// three themes, neither is set, and a recycled row keeps its old background and icon.
		if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
			// Even positions are shaded and odd ones are white. For example, rows 0, 2 and 4 are
			// shaded and rows 1 and 3 are white.
			if (position%2==0) {
				holder.layoutView.setBackgroundResource(R.color.color_f2f5f4);
				
				if (position == 0) {
					// In the default theme only the top row depends on signedFlag. "1" gets the
					// sign-in icon and any other value gets the latest-step icon.
					if (trackInfo.getSignedFlag().equals("1")) {
						holder.iconView.setBackgroundResource(R.drawable.img_extrack_signin);
					} else {
						holder.iconView.setBackgroundResource(R.drawable.img_extrack_latest);
					}
				} else {
					// Other even rows get the gray progress icon, and odd rows get the white
					// process icon in the branch below.
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_progress_gray);
				}
				
				
			}else{
				holder.layoutView.setBackgroundResource(R.color.color_ffffff);
				holder.iconView.setBackgroundResource(R.drawable.img_extrack_process_white);
			}
		} else if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
			if (position%2==0) {
				holder.layoutView.setBackgroundResource(R.color.color_ffe7fc);
			}else{
				holder.layoutView.setBackgroundResource(R.color.color_ffffff);
			}
			// 设置物流轨迹时间线图标
			if (position == 0) {
				holder.iconView.setBackgroundResource(R.drawable.img_extrack_1);
			}else{
				// For a non-negative position, position%5 is one of 0 to 4, so exactly one of
				// these five checks sets the icon.
				if  (position%5 == 0) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_2);
				}  
				if  (position%5 == 1) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_3);
				}
				if  (position%5 == 2) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_4);
				} 
				if  (position%5 == 3) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_5);
				}  
				if  (position%5 == 4) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_6);
				}
			}
		} else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
			if (position%2 == 0) {
				holder.layoutView.setBackgroundResource(R.color.color_dbffcd);
			} else {
				holder.layoutView.setBackgroundResource(R.color.color_ffffff);
			}
			
			// 设置物流轨迹时间线图标
			if (position == 0) {
				holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass1);
			}else{
				if  (position%5 == 0) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass2);
				}  
				if  (position%5 == 1) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass3);
				}
				if  (position%5 == 2) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass4);
				} 
				if  (position%5 == 3) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass5);
				}  
				if  (position%5 == 4) {
					holder.iconView.setBackgroundResource(R.drawable.img_extrack_grass6);
				}
			}
		}
		
		return convertView;
	}
}
