/*
 * A plain container of widget references for one row, covering the goods image, the text fields,
 * five action buttons and three layout areas. Code that inflates the row fills it in, and nothing
 * in this class reads or changes the widgets.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one current express deal list item.
 */
public final class CurrExpressDealViewHolder {

	public ImageView ivGoodsImage;
	public TextView tvExpressCompany;
	public TextView tvExpressNo;
	public TextView tvAddress;
	public TextView tvTime;
	public TextView tvCourier;
	public TextView tvPhone;
	public TextView tvPrice;
	public TextView tvStatus;
	public Button btnPay;
	public Button btnConfirm;
	public Button btnCancel;
	public Button btnContact;
	public Button btnRemind;
	public RelativeLayout rlTop;
	public LinearLayout layoutBottom;
	public RelativeLayout rlBottom;

	/**
	 * Set once by the constructor; nothing in this class reads it.
	 */
	final CurrExpressDealTabActivity activity;

	public CurrExpressDealViewHolder(CurrExpressDealTabActivity activity) {
		this.activity = activity;
	}
}
