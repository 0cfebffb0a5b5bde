/*
 * Feeds the activity's matchedCompanies into a list view, one row per company. getView inflates
 * company_item only for a row that cannot be recycled, keeps its four views in a
 * CompanyItemViewHolder stored as the view tag, then rebinds the position, the shared
 * expressNumber, the company logo and the theme-dependent arrow on each call. Count and items are
 * read straight from matchedCompanies, so changes to that list show once the adapter is notified.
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

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.ThemeHelper;

/**
 * 公司列表绑定数据
 * 
 */
class CompanyListAdapter extends BaseAdapter {

    /**
     * Owner whose matchedCompanies and expressNumber every row reads; the adapter keeps no list of
     * its own.
     */
    final QuerySelectionCompanyActivity activity;

    private LayoutInflater inflater;

    public CompanyListAdapter(QuerySelectionCompanyActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.matchedCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.matchedCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when matchedCompanies is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyItemViewHolder holder;
        // Every row puts the same activity.expressNumber into the expressNumberText view; only the logo
        // differs from company to company.
        QueryCompany company = (QueryCompany) activity.matchedCompanies.get(position);
        // A null convertView means there is no row to recycle: inflate one and look up its views
        // once, keeping them in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.company_item, null);
            holder = new CompanyItemViewHolder(activity);
            holder.expressNumberText = (TextView) convertView.findViewById(R.id.textview_expressid);
            holder.logo = (ImageView) convertView.findViewById(R.id.imageview_company_logo_icon);
            holder.arrowDefault = (ImageView) convertView.findViewById(R.id.img_arrow_default);
            holder.arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        } else {
            holder = (CompanyItemViewHolder) convertView.getTag();
        }
        
        // 元素位置
        holder.position = position;
        holder.expressNumberText.setText(activity.expressNumber);
        // When getCompanyLogoResId returns -99 the logo is decoded from the file at
        // StoragePaths.getCompanyIconPath on every bind; any other value is used as a drawable resource
        // id.
        if (ExpressLogos.getCompanyLogoResId(company.getCode()) == -99) {
            holder.logo.setBackgroundDrawable(Drawable.createFromPath(StoragePaths.getCompanyIconPath(company.getCode())));
        } else {
            holder.logo.setBackgroundResource(ExpressLogos.getCompanyLogoResId(company.getCode()));
        }
        
        // 根据当前皮肤显示箭头图标
        if (MainApplication.currentTheme.equals(ThemeHelper.defaultTheme)) {
            holder.arrowDefault.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);
        } else if (MainApplication.currentTheme.equals(ThemeHelper.pinkTheme)) {
            holder.arrowDefault.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
        } else if (MainApplication.currentTheme.equals(ThemeHelper.greenTheme)) {
            holder.arrowDefault.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            // Green is the one theme that also swaps the arrow image.
            holder.arrow.setBackgroundResource(R.drawable.img_arrow_new_green);
        }
        // When currentTheme equals none of the three themes, both arrows keep the visibility they
        // had from the layout or from an earlier bind.
        return convertView;
    }

}
