/*
 * Feeds the activity's unmatchedCompanies into a grid, one cell per company showing only its logo.
 * getView inflates gridview_item_companyunmatched for a new cell and keeps its logo view in a
 * CompanyItemViewHolder tag. Each bind then sets the logo from a resource id or, for the -99
 * sentinel, from the file at StoragePaths.getCompanyIconPath.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.StoragePaths;

/**
 * 网格公司列表的数据适配器
 * 
 */
class UnmatchedCompanyGridAdapter extends BaseAdapter {

    final QuerySelectionCompanyActivity activity;

    UnmatchedCompanyGridAdapter(QuerySelectionCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.unmatchedCompanies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.unmatchedCompanies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyItemViewHolder holder;

        QueryCompany company = (QueryCompany) activity.unmatchedCompanies.get(position);
        if (convertView == null) {
            holder = new CompanyItemViewHolder(activity);
            // Inflated through the activity's own LayoutInflater, unlike the list adapter, which
            // takes one from a Context.
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_item_companyunmatched, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.imageview_company_logo_icon);
            convertView.setTag(holder);
        } else {
            holder = (CompanyItemViewHolder) convertView.getTag();
        }

        // getCompanyLogoResId is called twice for a resource logo: once to test for -99 and once
        // to get the id.
        if (ExpressLogos.getCompanyLogoResId(company.getCode()) == -99) {
            // 动态添加
            holder.logo.setBackgroundDrawable(Drawable.createFromPath(StoragePaths.getCompanyIconPath(company.getCode())));
        } else {
            holder.logo.setBackgroundResource(ExpressLogos.getCompanyLogoResId(company.getCode()));
        }

        return convertView;
    }

}
