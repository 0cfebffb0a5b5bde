/*
 * Adapter that draws NewExpressTabActivity's siteItems and reads the list through the activity on
 * every call, because NewExpressTabHandler replaces it. getView reuses rows through a
 * SiteViewHolder tag. Each row gets a company logo, a site-or-courier icon chosen by quantity, the
 * name and up to two phone numbers; the send button shows only when containsCompanyCode accepts
 * the item's specRemark. The send and phone buttons both use the activity as their click listener,
 * with the row position in their tags.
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

/**
 * 网点适配器
 */
class SiteListAdapter extends BaseAdapter {
    final NewExpressTabActivity newExpressTabActivity;

    SiteListAdapter(NewExpressTabActivity newExpressTabActivity) {
        this.newExpressTabActivity = newExpressTabActivity;
    }

    @Override
    public int getCount() {
        return newExpressTabActivity.siteItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return newExpressTabActivity.siteItems.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SiteViewHolder viewHolder;
        ExpressSpecInfo info = (ExpressSpecInfo) newExpressTabActivity.siteItems.get(position);

        if (convertView == null) {
            viewHolder = new SiteViewHolder(newExpressTabActivity);
            convertView = newExpressTabActivity.getLayoutInflater().inflate(
                    R.layout.listview_item_expresssitewithcourier, null);
            viewHolder.companyIconView = (ImageView) convertView
                    .findViewById(R.id.imageview_companyicon);
            viewHolder.siteOrCourierIconView = (ImageView) convertView
                    .findViewById(R.id.imageview_siteorcouriericon);
            viewHolder.nameOrAddressView = (TextView) convertView
                    .findViewById(R.id.textview_nameorsiteaddress);
            viewHolder.phoneNumView = (TextView) convertView.findViewById(R.id.textview_phoneNum);
            viewHolder.sendExpressView = (ImageView) convertView
                    .findViewById(R.id.imageview_sendexpress);
            viewHolder.phoneIconView = (ImageView) convertView.findViewById(R.id.imageview_phoneicon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SiteViewHolder) convertView.getTag();
        }

        // The tag is reset on every bind, because a recycled row may now stand for a different
        // position.
        viewHolder.phoneIconView.setTag(Integer.valueOf(position));
        // A return of -99 selects the icon file stored for that company code; any other value is
        // used as a drawable resource id.
        if (ExpressLogos.getCompanyLogoResId(info.specRemark) == -99) {
            viewHolder.companyIconView.setBackgroundDrawable(Drawable
                    .createFromPath(StoragePaths.getCompanyIconPath(info.specRemark)));
        } else {
            viewHolder.companyIconView
                    .setBackgroundResource(ExpressLogos.getCompanyLogoResId(info.specRemark));
        }

        // Quantity 0, 1 and 2 pick the site, courier and company icons; any other value sets
        // nothing, so a recycled row keeps its previous icon.
        if (info.quantity == 0) {
            viewHolder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_siteicon);
        } else if (info.quantity == 1) {
            viewHolder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_couriercion);
        } else if (info.quantity == 2) {
            viewHolder.siteOrCourierIconView.setBackgroundResource(R.drawable.img_expcompanyicon);
        }

        viewHolder.nameOrAddressView.setText(info.specCode);
        // One option gives that number alone, and two or more give the first two joined by a
        // slash, so 123 and 456 become 123/456. An empty array leaves null, which TextView shows
        // as empty text.
        String tempPhone = null;
        if (info.specOptions.length == 1) {
            tempPhone = info.specOptions[0];
        } else if (info.specOptions.length >= 2) {
            tempPhone = info.specOptions[0] + "/" + info.specOptions[1];
        }
        viewHolder.phoneNumView.setText(tempPhone);
        if (newExpressTabActivity.containsCompanyCode(info.specRemark)) {
            viewHolder.sendExpressView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sendExpressView.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, so recycled rows keep working; passing the activity
        // means it implements View.OnClickListener.
        viewHolder.sendExpressView.setOnClickListener(newExpressTabActivity);
        viewHolder.sendExpressView.setTag(Integer.valueOf(position));

        viewHolder.phoneIconView
                .setOnClickListener(newExpressTabActivity);

        return convertView;
    }

}
