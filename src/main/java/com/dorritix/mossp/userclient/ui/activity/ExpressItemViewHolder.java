/*
 * Holds the views of one query_express_item row so that ExpressInfoAdapter looks them up once per
 * inflated row; the adapter stores the holder as the row's tag and rewrites its fields and
 * visibility on every bind.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 优化自定义ListView过程中的View加载
 * 
 */
public final class ExpressItemViewHolder {

    final QueryExpressInfoActivity activity;
    
    /** 编辑状态时显示的checkbox布局 */
    public RelativeLayout checkLayout;

    /**
     * Shows the checked or unchecked image inside checkLayout while in edit mode.
     */
    public ImageView checkBox;

    /** 运单的快递图标 */
    public ImageView indentIcon;

    /** 运单快递的快递公司logo */
    public ImageView businessLogo;

    /** 快递信息布局 */
    public RelativeLayout queryIndentLayout;

    /** 快递公司名称 */
    public TextView companyName;

    /** 快递单号 */
    public TextView expressId;

    /** 快递状态信息 */
    public TextView remarks;

    public TextView remarksInfo;

    public TextView businessInfo;

    /** 是否已经签收 */
    public ImageView signInIcon;

    /** 每个item的位置 */
    public int position;

    /** 快递运单图片的布局 */
    public RelativeLayout indentIconLayout;

    /** 1号店订单的多图布局,只含有物品小图标 */
    public RelativeLayout commerceIndentLayout;

    /**
     * Thumbnails of the first four goods of a multi-item order, filled in index order.
     */
    public ImageView commerceIcon1;

    public ImageView commerceIcon2;

    public ImageView commerceIcon3;

    public ImageView commerceIcon4;

    /** 1号店订单多图的1号店商标 */
    public ImageView businessLogoYihaodian;

    public ExpressItemViewHolder(QueryExpressInfoActivity activity) {
        this.activity = activity;
    }

}
