/*
 * Caches the text views of one address row so adapters skip repeated lookups. Result rows fill
 * nameView and addressView, while history rows fill only usedAddressView.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.widget.TextView;

// 地址列表数据绑定容器
class PoiItemViewHolder {

	final PoiSearchActivity activity;

	public TextView nameView;

	public TextView addressView;

	public TextView usedAddressView;

	PoiItemViewHolder(final PoiSearchActivity activity) {
		this.activity = activity;
		nameView = null;
		addressView = null;
		usedAddressView = null;
	}

}
