/*
 * Flattens the activity's partner and other company lists into one list with header rows.
 * getCount, getItem, getCompanyCode and isOtherCompanyPosition each branch on the same three cases
 * of which lists are filled, so their position arithmetic has to change together. getView inflates
 * a header layout for entries with id -1 or -3 and a company layout otherwise. isEnabled turns off
 * every row whose entry is null or has a negative id.
 */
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
class SelectCompanyListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final SelectCompanyActivity activity;

	public SelectCompanyListAdapter(SelectCompanyActivity act, Context context) {// 构造函数
		super();
		activity = act;
		this.inflater = LayoutInflater.from(context);// 根据给定上下文获取一个LayoutInflater对象
	}

	/**
	 * True only for rows backed by otherCompanies: after the second header when both sections exist,
	 * from position 3 when only otherCompanies exist, never when otherCompanyCodes is empty. Assumes
	 * partnerCodes and otherCompanyCodes match partnerCompanies and otherCompanies in size.
	 */
	public boolean isOtherCompanyPosition(int index) {

		boolean result = false;

		if (activity.partnerCodes.size() > 0 && activity.otherCompanyCodes.size() > 0) {

			// Example with 2 partners and 3 others: rows 0 and 3 are headers and rows 1 and 2 are
			// partners, so only rows 4, 5 and 6 give true.
			if (index != 0 && index > activity.partnerCodes.size() && index != activity.partnerCompanies.size() + 1) {
				result = true;
			}

		} else if (activity.partnerCodes.size() == 0 && activity.otherCompanyCodes.size() > 0) {
			// Rows 0 to 2 are partnerEntry, noCoverageEntry and otherEntry, matching how getItem
			// lays them out.
			if (index != 0 && index != 1 && index != 2) {
				result = true;
			}
		} else if (activity.otherCompanyCodes.size() == 0 && activity.partnerCodes.size() > 0) {
			if (index == 0) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Returns the code for the row, or null for header rows. Example with 2 and 3 entries:
	 * position 2 gives partnerCodes[1], position 5 gives otherCompanyCodes[5 - 1 - 2 - 1] = otherCompanyCodes[1].
	 */
	public String getCompanyCode(int index) {
		String result = null;

		if (activity.partnerCodes.size() > 0 && activity.otherCompanyCodes.size() > 0) {

			if (index == 0) {
				result = null;
			} else if (index <= activity.partnerCodes.size()) {
				result = activity.partnerCodes.get(index - 1);
			} else if (index == activity.partnerCompanies.size() + 1) {
				result = null;
			} else {
				result = activity.otherCompanyCodes.get(index - 1 - activity.partnerCodes.size() - 1);
	
			}

		} else if (activity.partnerCodes.size() == 0 && activity.otherCompanyCodes.size() > 0) {
			if (index == 0 || index == 1 || index == 2) {
				result = null;
			} else {
				// Skips the three fixed rows, so row 3 maps to otherCompanyCodes[0].
				result = activity.otherCompanyCodes.get(index - 1 - 1 - 1);
			}
		} else if (activity.otherCompanyCodes.size() == 0 && activity.partnerCodes.size() > 0) {
			if (index == 0) {
				result = null;
			} else {
				result = activity.partnerCodes.get(index - 1);
			}
		}

		return result;
	}

	/**
	 * Row layouts: both lists filled gives partnerEntry, partnerCompanies, otherEntry, otherCompanies;
	 * only otherCompanies gives partnerEntry, noCoverageEntry, otherEntry, otherCompanies; only
	 * partnerCompanies gives partnerEntry then partnerCompanies. Example: 2 companies and 3 partners give
	 * 2 + 1 + 1 + 3 = 7 rows.
	 */
	@Override
	public int getCount() {
		if (activity.partnerCompanies.size() > 0 && activity.otherCompanies.size() > 0) {
			return activity.partnerCompanies.size() + 1 + 1 + activity.otherCompanies.size();
		} else if (activity.partnerCompanies.size() == 0 && activity.otherCompanies.size() > 0) {
			return activity.otherCompanies.size() + 3;
		} else if (activity.otherCompanies.size() == 0 && activity.partnerCompanies.size() > 0) {
			return activity.partnerCompanies.size() + 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Mirrors getCount's cases: header rows return the activity's marker entries, and the
		// method returns null when both lists are empty.
		if (activity.partnerCompanies.size() > 0 && activity.otherCompanies.size() > 0) {

			if (position == 0) {
				return activity.partnerEntry;
			} else if (position <= activity.partnerCompanies.size()) {
				return activity.partnerCompanies.get(position - 1);
			} else if (position == activity.partnerCompanies.size() + 1) {
				return activity.otherEntry;
			} else {
				// Example with 2 partners: position 4 gives otherCompanies[4 - 1 - 2 - 1] =
				// otherCompanies[0].
				return activity.otherCompanies.get(position - 1 - activity.partnerCompanies.size() - 1);
			}
		} else if (activity.partnerCompanies.size() == 0 && activity.otherCompanies.size() > 0) {
			if (position == 0) {
				return activity.partnerEntry;
			} else if (position == 1) {
				return activity.noCoverageEntry;
			} else if (position == 2) {
				return activity.otherEntry;
			} else {
				return activity.otherCompanies.get(position - 1 - 1 - 1);
			}
		} else if (activity.otherCompanies.size() == 0 && activity.partnerCompanies.size() > 0) {
			if (position == 0) {
				return activity.partnerEntry;
			} else {
				return activity.partnerCompanies.get(position - 1);
			}
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order and shift whenever the lists
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Assumes a non-null entry, which holds while position is below getCount.
		CompanyEntry company = (CompanyEntry) getItem(position);

		View view = null;
		// A fresh row and holder are built on each call; convertView is ignored.
		CompanyViewHolder viewHolder = new CompanyViewHolder(activity);

		// Ids -1 and -3 get the header layout, which has only a name view; all other ids,
		// including -2, use the company layout with logo and distance views.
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
		// The item click listener reads this position to look the entry up again.
		viewHolder.position = position;

		if (company.id == -1 || company.id == -3) {
			viewHolder.nameView.setText(company.name);
		} else {
			viewHolder.nameView.setText(company.name);
			
			// An id of -2 shows only the name in grey with logo and distance hidden; other ids
			// show both views.
			if (company.id != -2) {
				viewHolder.distanceView.setVisibility(View.VISIBLE);
				viewHolder.logoView.setVisibility(View.VISIBLE);
				// When getCompanyLogoResId returns -99 for the row's code, the logo is read from
				// the file path StoragePaths gives for that code; otherwise the returned resource
				// is used.
				if( ExpressLogos.getCompanyLogoResId( getCompanyCode(position) ) == -99 ) {
					// 从文件中获取logo
					viewHolder.logoView.setBackgroundDrawable( Drawable.createFromPath(StoragePaths.getCompanyIconPath(getCompanyCode(position)) ) ) ;
				} else {
					viewHolder.logoView.setBackgroundResource(ExpressLogos.getCompanyLogoResId( getCompanyCode(position) ));
				}
			} else {
				viewHolder.logoView.setVisibility(View.GONE);
				viewHolder.distanceView.setVisibility(View.GONE);
				viewHolder.nameView.setTextColor(0xff9e9e9e);
			}

		}

		return view;
	}

	@Override
	public boolean isEnabled(int position) {

		CompanyEntry company = (CompanyEntry) getItem(position);
		// A null entry or any negative id disables the row, so taps on it never reach the item
		// click listener.
		if (company == null || company.id < 0) {
			return false;
		} else {
			return true;
		}
	}
}
