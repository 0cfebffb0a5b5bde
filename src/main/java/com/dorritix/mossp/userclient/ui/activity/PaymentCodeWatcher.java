/*
 * Syncs the payment code field with the activity's expressIds list. Automatic fills flagged by
 * suppressWatcher are skipped. Clearing the field drops the first entry, any other text goes to
 * updateExpressId, and in both cases refreshExpressIds then redraws the list.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PaymentCodeWatcher implements TextWatcher {
	final UserPaymentMannerActivity activity;
	PaymentCodeWatcher(UserPaymentMannerActivity activity1) {
		activity = activity1;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// When suppressWatcher is set, the change is ignored and expressIds stays as it is.
		if(activity.suppressWatcher){//如果是自动填充的，就直接跳过此事件
			return;
		}else{
			//全部置为有效快递单号第一个
			if(TextUtils.isEmpty(s.toString())){//为空
				
				// The size check keeps an empty list from failing on remove(0).
				if (activity.expressIds.size() > 0) {
					activity.expressIds.remove(0);
				}
				
			}else{//不为空
				activity.updateExpressId(s.toString());
			}
			
			activity.refreshExpressIds();
			
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

}
