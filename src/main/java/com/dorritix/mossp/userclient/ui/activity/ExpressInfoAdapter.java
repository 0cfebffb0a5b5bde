/*
 * Binds each QueryExpress in the activity's expressList to a query_express_item row. getView
 * recycles rows through an ExpressItemViewHolder kept in the view tag, then picks one of three
 * layouts. A multi-item order whose import code is ExpressLogos.yihaodianCode shows up to four
 * goods thumbnails read from ExpressDatabase. Any other imported order shows its order image and
 * shop logo. A plain tracking number shows company name, number and company logo. Edit mode,
 * selectedIds, pendingList and currentState decide the checkbox image and the highlight colour
 * color_2f90e3. Images go through the activity's imageLoader with its options and fadeInListener.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.GoodsItem;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.StoragePaths;

import java.util.ArrayList;

/**
 * ListView中各个条目的数据显示Adapter
 * 
 */
class ExpressInfoAdapter extends BaseAdapter {

    /**
     * Owner whose expressList, selection, pending ids, image loader and image options are read on
     * each bind.
     */
    final QueryExpressInfoActivity activity;

    private LayoutInflater inflater;

    public ExpressInfoAdapter(QueryExpressInfoActivity activity, Context context) {
        this.activity = activity;
        // 动态加载自定义布局的View
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.expressList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.expressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressItemViewHolder holder;
        QueryExpress express = activity.expressList.get(position);
        // Only a new row runs the findViewById lookups; recycled rows reuse the holder from the
        // tag, so every view touched below must be set again on each bind.
        if (convertView == null) {
            // 加载、导入自定义的布局
            convertView = inflater.inflate(R.layout.query_express_item, null);
            holder = new ExpressItemViewHolder(activity);
            holder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_check);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.checbox);
            holder.indentIcon = (ImageView) convertView.findViewById(R.id.imageview_indent_icon);
            holder.businessLogo = (ImageView) convertView.findViewById(R.id.imageview_business_logo);
            holder.queryIndentLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_query_indent);
            holder.companyName = (TextView) convertView.findViewById(R.id.textview_companyname);
            holder.expressId = (TextView) convertView.findViewById(R.id.textview_expressid);
            holder.remarks = (TextView) convertView.findViewById(R.id.textview_remarks);
            holder.remarksInfo = (TextView) convertView.findViewById(R.id.textview_remarks_info);
            holder.businessInfo = (TextView) convertView.findViewById(R.id.textview_business_info);
            holder.signInIcon = (ImageView) convertView.findViewById(R.id.imageview_signin);
            holder.indentIconLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_indent_icon);
            holder.commerceIndentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.relativeLayout_commerce_indent_icon_yihaodian);
            holder.commerceIcon1 = (ImageView) convertView
                    .findViewById(R.id.imageview_commerce_indent_icon_yihaodian1);
            holder.commerceIcon2 = (ImageView) convertView
                    .findViewById(R.id.imageview_commerce_indent_icon_yihaodian2);
            holder.commerceIcon3 = (ImageView) convertView
                    .findViewById(R.id.imageview_commerce_indent_icon_yihaodian3);
            holder.commerceIcon4 = (ImageView) convertView
                    .findViewById(R.id.imageview_commerce_indent_icon_yihaodian4);
            holder.businessLogoYihaodian = (ImageView) convertView
                    .findViewById(R.id.imageview_business_logo_yihaodian);
            convertView.setTag(holder);
        } else {
            holder = (ExpressItemViewHolder) convertView.getTag();
        }

        // Updated on each bind because a recycled row moves between positions.
        holder.position = position;

        // 是否处于编辑状态
        if (QueryExpressInfoActivity.isEditMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
            // selectedIds is keyed by express id, so a row is marked checked when its id is a key.
            // With themeType outside 0 to 2, a selected row keeps whatever checkbox image it had
            // before.
            if (activity.selectedIds.containsKey(express.getExpressId())) {
                // 根据当前皮肤显示选中图标
                if (QueryExpressInfoActivity.themeType == 0) {
                    holder.checkBox.setBackgroundResource(R.drawable.img_checked);
                } else if (QueryExpressInfoActivity.themeType == 1) {
                    holder.checkBox.setBackgroundResource(R.drawable.img_checked_pink);
                } else if (QueryExpressInfoActivity.themeType == 2) {
                    holder.checkBox.setBackgroundResource(R.drawable.img_checked_green);
                }
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.img_checkbox_no);
            }
        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }

        // These two resets run for every row before the branches, so a recycled row does not carry
        // over a visible remarksInfo or the highlight colour from its last item.
        holder.remarksInfo.setVisibility(View.GONE);
        holder.remarks.setTextColor(activity.getResources().getColor(R.color.color_bdbdbd));

        // Rows whose indentExpressId equals MainApplication.importLabel are treated as imported
        // orders; everything else, including an empty indentExpressId, is bound as a plain
        // tracking number.
        if (!TextUtils.isEmpty(express.getIndentExpressId())
                && express.getIndentExpressId().equals(MainApplication.importLabel)) {
            
            holder.businessInfo.setVisibility(View.VISIBLE);
            // 如果是1号店的订单，并且只有一件物品，则按一般订单信息，如表下面的内容显示
            // 电商订单
            if (express.getImportCode().equals(ExpressLogos.yihaodianCode) && express.getGoodsNum() > 1) {
                holder.indentIconLayout.setVisibility(View.GONE);
                holder.queryIndentLayout.setVisibility(View.VISIBLE);
                holder.signInIcon.setVisibility(View.GONE);
                holder.commerceIndentLayout.setVisibility(View.VISIBLE);
                // For example, orderName "A" with goodsNum 3 gives "A  共3件", with two spaces
                // before the count.
                holder.companyName.setText(express.getOrderName() + "  共" + express.getGoodsNum() + "件");
                holder.expressId.setText("");
                // A signed item (signInState 1) gets a prefix on its status and shows the sign-in
                // icon; any other state shows the plain status.
                if (express.getSignInState() == 1) {
                    holder.remarks.setText("[已签收]" + express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.remarks.setText(express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.GONE);
                }
                
                holder.remarksInfo.setVisibility(View.GONE);
                // The status is highlighted only while its express id is in pendingList and
                // currentState is 0 or 2.
                if (activity.pendingList.contains(express.getExpressId())
                        && (activity.currentState == 0 || activity.currentState == 2)) {
                    holder.remarks.setTextColor(activity.getResources().getColor(R.color.color_2f90e3));
                }

                holder.businessLogoYihaodian.setBackgroundResource(ExpressLogos.getShopLogoResId(express
                        .getImportCode()));
                // The goods are read by orderTransId from a new ExpressDatabase, which is closed
                // before any image load starts.
                ExpressDatabase expressDatabase = new ExpressDatabase(activity, true);	
                ArrayList<GoodsItem> goodsList = expressDatabase.getGoodsDetails(express.getOrderTransId());
                expressDatabase.close();
                // The four thumbnails are cleared first, so a recycled row shows no images from
                // its previous order when this one has fewer goods.
                holder.commerceIcon1.setImageDrawable(null);
                holder.commerceIcon2.setImageDrawable(null);
                holder.commerceIcon3.setImageDrawable(null);
                holder.commerceIcon4.setImageDrawable(null);
                // Goods at index 0 to 3 go to commerceIcon1 to commerceIcon4, and the loop stops
                // at index 4, so an order of 6 goods shows 4 thumbnails. Any exception, such as
                // from a null goodsList, is printed and leaves the remaining icons blank.
                try {
                    // 最多显示4个物品小图标
                    for (int i = 0; i < goodsList.size(); i++) {
                        GoodsItem goodsItem = goodsList.get(i);
                        if (i == 4) {
                            break;
                        }
                        if (i == 0) {
                            activity.imageLoader.displayImage(goodsItem.getGoodsImgUrl(),
                                    holder.commerceIcon1, activity.plainImageOptions, activity.fadeInListener);
                        }
                        if (i == 1) {
                            activity.imageLoader.displayImage(goodsItem.getGoodsImgUrl(),
                                    holder.commerceIcon2, activity.plainImageOptions, activity.fadeInListener);
                        }
                        if (i == 2) {
                            activity.imageLoader.displayImage(goodsItem.getGoodsImgUrl(),
                                    holder.commerceIcon3, activity.plainImageOptions, activity.fadeInListener);
                        }
                        if (i == 3) {
                            activity.imageLoader.displayImage(goodsItem.getGoodsImgUrl(),
                                    holder.commerceIcon4, activity.plainImageOptions, activity.fadeInListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Single-item imports and imports from other shops show one order image in
                // indentIcon with the shop logo beside it.
                holder.commerceIndentLayout.setVisibility(View.GONE);
                holder.indentIconLayout.setVisibility(View.VISIBLE);
                holder.businessLogo.setVisibility(View.VISIBLE);
                holder.queryIndentLayout.setVisibility(View.VISIBLE);
                holder.companyName.setText(express.getOrderName());
                holder.expressId.setText("");
                if (express.getSignInState() == 1) {
                    holder.remarks.setText("[已签收]" + express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.remarks.setText(express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.GONE);
                }
                holder.remarksInfo.setVisibility(View.GONE);
                if (activity.pendingList.contains(express.getExpressId())
                        && (activity.currentState == 0 || activity.currentState == 2)) {
                    holder.remarks.setTextColor(activity.getResources().getColor(R.color.color_2f90e3));
                }
                // Uses richImageOptions, unlike the plainImageOptions of the goods thumbnails; a
                // failure in displayImage is printed and the row still binds.
                try {
                    activity.imageLoader.displayImage(express.getOrderImgUrl(), holder.indentIcon,
                            activity.richImageOptions, activity.fadeInListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.businessLogo.setBackgroundResource(ExpressLogos.getShopLogoResId(express.getImportCode()));
            }

        } else {
            
            // 普通单号
            holder.commerceIndentLayout.setVisibility(View.GONE);
            // Plain tracking numbers hide the shop logo, goods strip and businessInfo that
            // imported rows show, which matters when a recycled row last held an order.
            holder.indentIconLayout.setVisibility(View.VISIBLE);
            holder.businessLogo.setVisibility(View.GONE);
            holder.queryIndentLayout.setVisibility(View.VISIBLE);
            holder.businessInfo.setVisibility(View.GONE);
            // Without a status, the row shows company name and number, puts the stored remarks on
            // the status line, and hides the sign-in icon.
            if (TextUtils.isEmpty(express.getExpStateInfo())) {
                
                // 快递中标注的信息为空，则显示公司名称
                holder.companyName.setText(express.getCompanyName());
                holder.expressId.setText(express.getExpressId());
                holder.remarks.setText(express.getRemarks());
                holder.signInIcon.setVisibility(View.GONE);
            } else {
                // With a status, remarks, when present, replace the company name as the title and
                // blank the number; otherwise name and number show as usual.
                if (TextUtils.isEmpty(express.getRemarks())) {
                    holder.companyName.setText(express.getCompanyName());
                    holder.expressId.setText(express.getExpressId());
                } else {
                    holder.companyName.setText(express.getRemarks());
                    holder.expressId.setText("");
                }
                if (express.getSignInState() == 1) {
                    holder.remarks.setText("[已签收]" + express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.remarks.setText(express.getExpStateInfo());
                    holder.signInIcon.setVisibility(View.GONE);
                }
                holder.remarksInfo.setVisibility(View.GONE);
            }
            if (activity.pendingList.contains(express.getExpressId())
                    && (activity.currentState == 0 || activity.currentState == 2)) {
                holder.remarks.setTextColor(activity.getResources().getColor(R.color.color_2f90e3));
            }
            try {
                if (ExpressLogos.getCompanyLogoResId(express.getCompanyCode()) == -99) {
                    activity.imageLoader.displayImage("file://" + StoragePaths.getCompanyIconPath(express.getCompanyCode()),
                            holder.indentIcon, activity.richImageOptions, activity.fadeInListener);
                } else {
                    activity.imageLoader.displayImage(
                            "drawable://" + ExpressLogos.getCompanyLogoResId(express.getCompanyCode()), holder.indentIcon,
                            activity.richImageOptions, activity.fadeInListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return convertView;
    }

}
