package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.deal.ice.CompanyEntry;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.StoragePaths;

// 公司列表适配器
class CompanyListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	final SelectCompanyActivity activity;

	public CompanyListAdapter2(SelectCompanyActivity act, Context context) {// 构造函数
		super();
		activity = act;
		this.inflater = LayoutInflater.from(context);// 根据给定上下文获取一个LayoutInflater对象
	}

	/**
	 * True only for rows backed by partnerItems: after the second header when both sections exist,
	 * from position 3 when only partnerItems exist, never when otherItems is empty. Assumes
	 * regionItems and otherItems match companyItems and partnerItems in size.
	 */
	public boolean isCompanyPosition(int index) {

		boolean result = false;

		if (activity.regionItems.size() > 0 && activity.otherItems.size() > 0) {

			if (index != 0 && index > activity.regionItems.size() && index != activity.companyItems.size() + 1) {
				result = true;
			}

		} else if (activity.regionItems.size() == 0 && activity.otherItems.size() > 0) {
			if (index != 0 && index != 1 && index != 2) {
				result = true;
			}
		} else if (activity.otherItems.size() == 0 && activity.regionItems.size() > 0) {
			if (index == 0) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns the code for the row, or null for header rows. Example with 2 and 3 entries:
	 * position 2 gives regionItems[1], position 5 gives otherItems[5 - 1 - 2 - 1] = otherItems[1].
	 */
	public String getCompanyName(int index) {
		String result = null;

		if (activity.regionItems.size() > 0 && activity.otherItems.size() > 0) {

			if (index == 0) {
				result = null;
			} else if (index <= activity.regionItems.size()) {
				result = activity.regionItems.get(index - 1);
			} else if (index == activity.companyItems.size() + 1) {
				result = null;
			} else {
				result = activity.otherItems.get(index - 1 - activity.regionItems.size() - 1);
	
			}

		} else if (activity.regionItems.size() == 0 && activity.otherItems.size() > 0) {
			if (index == 0 || index == 1 || index == 2) {
				result = null;
			} else {
				result = activity.otherItems.get(index - 1 - 1 - 1);
			}
		} else if (activity.otherItems.size() == 0 && activity.regionItems.size() > 0) {
			if (index == 0) {
				result = null;
			} else {
				result = activity.regionItems.get(index - 1);
			}
		}

		return result;
	}

	/**
	 * Row layouts: both lists filled gives partnerEntry, companyItems, otherEntry, partnerItems;
	 * only partnerItems gives partnerEntry, noCoverageEntry, otherEntry, partnerItems; only
	 * companyItems gives partnerEntry then companyItems. Example: 2 companies and 3 partners give
	 * 2 + 1 + 1 + 3 = 7 rows.
	 */
	@Override
	public int getCount() {
		if (activity.companyItems.size() > 0 && activity.partnerItems.size() > 0) {
			return activity.companyItems.size() + 1 + 1 + activity.partnerItems.size();
		} else if (activity.companyItems.size() == 0 && activity.partnerItems.size() > 0) {
			return activity.partnerItems.size() + 3;
		} else if (activity.partnerItems.size() == 0 && activity.companyItems.size() > 0) {
			return activity.companyItems.size() + 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (activity.companyItems.size() > 0 && activity.partnerItems.size() > 0) {

			if (position == 0) {
				return activity.partnerEntry;
			} else if (position <= activity.companyItems.size()) {
				return activity.companyItems.get(position - 1);
			} else if (position == activity.companyItems.size() + 1) {
				return activity.otherEntry;
			} else {
				// With 2 companies, position 4 is the first partner: 4 - 1 - 2 - 1 = 0.
				return activity.partnerItems.get(position - 1 - activity.companyItems.size() - 1);
			}
		} else if (activity.companyItems.size() == 0 && activity.partnerItems.size() > 0) {
			if (position == 0) {
				return activity.partnerEntry;
			} else if (position == 1) {
				return activity.noCoverageEntry;
			} else if (position == 2) {
				return activity.otherEntry;
			} else {
				return activity.partnerItems.get(position - 1 - 1 - 1);
			}
		} else if (activity.partnerItems.size() == 0 && activity.companyItems.size() > 0) {
			if (position == 0) {
				return activity.partnerEntry;
			} else {
				return activity.companyItems.get(position - 1);
			}
		} else {
			// Reached only when both lists are empty, where getCount is 0.
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CompanyEntry company = (CompanyEntry) getItem(position);

		View view = null;
		// convertView is not reused, so each call inflates a new row with a new holder.
		CompanyViewHolder viewHolder = new CompanyViewHolder(activity);

		// Rows with id -1 or -3 use the tag layout, which has no logo or distance views.
		if (company.id == -1 || company.id == -3) {
			view = inflater.inflate(R.layout.company_item_tag, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.textview_company_list_item_text);
		} else {

			view = inflater.inflate(R.layout.company_item, null);
			viewHolder.nameView = (TextView) view.findViewById(R.id.textview_companyName);
			viewHolder.logoView = (ImageView) view.findViewById(R.id.imageview_company_logo_icon);
			viewHolder.distanceView = (TextView) view.findViewById(R.id.textview_distance);
		}

		view.setTag(viewHolder);
		viewHolder.position = position;

		if (company.id == -1 || company.id == -3) {
			viewHolder.nameView.setText(company.name);
		} else {
			viewHolder.nameView.setText(company.name);
			
			if (company.id != -2) {
				viewHolder.distanceView.setVisibility(View.VISIBLE);
				viewHolder.logoView.setVisibility(View.VISIBLE);
				// A result of -99 sends the lookup to the stored icon file for the same code.
				if( ExpressLogos.getCompanyLogoResId( getCompanyName(position) ) == -99 ) {
					// 从文件中获取logo
					viewHolder.logoView.setBackgroundDrawable( Drawable.createFromPath(StoragePaths.getCompanyIconPath(getCompanyName(position)) ) ) ;
				} else {
					viewHolder.logoView.setBackgroundResource(ExpressLogos.getCompanyLogoResId( getCompanyName(position) ));
				}
			} else {
				viewHolder.logoView.setVisibility(View.GONE);
				viewHolder.distanceView.setVisibility(View.GONE);
				// Only -2 rows get the grey text and lose the logo and distance views.
				viewHolder.nameView.setTextColor(0xff9e9e9e);
			}

		}

		return view;
	}

	@Override
	public boolean isEnabled(int position) {

		CompanyEntry company = (CompanyEntry) getItem(position);
		// Null entries and any negative id are not clickable, so the click listener only sees rows
		// with id 0 or above.
		if (company == null || company.id < 0) {
			return false;
		} else {
			return true;
		}
	}
}
