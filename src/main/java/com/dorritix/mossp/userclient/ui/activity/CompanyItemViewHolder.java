package com.dorritix.mossp.userclient.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 	公司列表item控件集合
 * 
 */
public final class CompanyItemViewHolder {

    /**
     * Only the list adapter fills expressNumberText and the arrows; grid cells set logo alone.
     */
    final QuerySelectionCompanyActivity activity;

    /** 快递单号 */
    public TextView expressNumberText;

    /** 快递公司logo */
    public ImageView logo;

    /** 默认皮肤的箭头图标 */
    public ImageView arrowDefault;

    /** 其他皮肤的箭头图标 */
    public ImageView arrow;

    /** 元素位置 */
    public int position;

    public CompanyItemViewHolder(QuerySelectionCompanyActivity activity) {
        this.activity = activity;
    }

}
