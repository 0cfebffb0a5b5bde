/*
 * Binds the nearby-site results of ExpressSiteQuerykActivity, reading each row from
 * activity.siteList as an ExpressSpecInfo. Each row shows a company logo, an icon chosen by
 * quantity, the specCode as name, and a remark built from up to two specOptions. The phone icon of
 * each row is tagged with its position and sends its clicks to the activity. Row views are
 * recycled through an ExpressSiteViewHolder stored as the view's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.StoragePaths;
import app.deal.ice.ExpressSpecInfo;

class ExpressSiteAdapter extends BaseAdapter {
	
	final ExpressSiteQuerykActivity activity;

	ExpressSiteAdapter(ExpressSiteQuerykActivity activity) {
		this.activity = activity;
	}
	
	public int getCount() {
		return activity.siteList.size();
	}

	public Object getItem(int position) {
		return activity.siteList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	

	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressSpecInfo specInfo = (ExpressSpecInfo)activity.siteList.get(position);
		ExpressSiteViewHolder holder;
		if (convertView==null) {
			holder=new ExpressSiteViewHolder(activity);  
			convertView=activity.getLayoutInflater().inflate(R.layout.listview_item_expresssitewithcourier, null);
			holder.companyIconView=(ImageView)convertView.findViewById(R.id.imageview_companyicon);
			holder.siteOrCourierIconView=(ImageView)convertView.findViewById(R.id.imageview_siteorcouriericon);
			holder.nameOrAddressView=(TextView)convertView.findViewById(R.id.textview_nameorsiteaddress);
			holder.phoneView=(TextView)convertView.findViewById(R.id.textview_phoneNum);
			holder.phoneIconView=(ImageView)convertView.findViewById(R.id.imageview_phoneicon);
			
			convertView.setTag(holder);
		}else{
			holder=(ExpressSiteViewHolder)convertView.getTag();
		}
		// The tag is set on every bind, outside the inflate branch, so a recycled icon carries the
		// new row's position when the activity handles a click on it.
		holder.phoneIconView.setTag(Integer.valueOf(position));
		
		//填充快递公司图标
		if (ExpressLogos.getCompanyLogoResId(specInfo.specRemark) == -99) {
			holder.companyIconView.setBackgroundDrawable(Drawable.createFromPath(StoragePaths.getCompanyIconPath(specInfo.specRemark))); 
		} else {
			holder.companyIconView.setBackgroundResource(ExpressLogos.getCompanyLogoResId(specInfo.specRemark));
		}
		
		//网点附加信息图标
		if (specInfo.quantity==0) {
			holder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_siteicon);
		}else if (specInfo.quantity==1) {
			holder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_couriercion);
		}else {
			holder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_expcompanyicon);
		}
		
		//填充网点名字或快递员姓名
		holder.nameOrAddressView.setText(specInfo.specCode);
		
		// With no options the text is null, so the view is blank. With one option it is that
		// option. With two or more it is the first two joined by "/", so {"A","B","C"} shows
		// "A/B".
		String remarkMsg = null;
		if (specInfo.specOptions.length>=1) {
			remarkMsg=specInfo.specOptions[0];
		}
		if (specInfo.specOptions.length>=2) {
			remarkMsg=specInfo.specOptions[0]+"/"+specInfo.specOptions[1];
		}
		holder.phoneView.setText(remarkMsg);
		
		//ImageView检测快递员电话按钮点击事件
		holder.phoneIconView.setOnClickListener(activity);
		return convertView;
	}
}
