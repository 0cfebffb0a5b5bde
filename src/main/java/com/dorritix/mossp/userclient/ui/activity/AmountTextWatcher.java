/*
 * Keeps the amount field ending in exactly one 元 suffix. After each edit it appends the suffix
 * when it is missing, or cuts off anything typed after it, writes the result back into the
 * activity's amountInput and moves the cursor.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher{
	final UserPaymentMannerActivity activity;
	AmountTextWatcher(UserPaymentMannerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		int length = 0;
		
		String amount = s.toString();
		
		// Holds -1 when the suffix is absent; it is only used in the branch where the suffix is
		// present.
		int lastIndex = amount.indexOf("元");
		
		if(!TextUtils.isEmpty(s.toString())){
			if(!s.toString().contains("元")){//不包含
				String amountText = s.toString()+"元";
				
				// setText fires this watcher again, but the second pass finds the suffix with
				// nothing after it and changes nothing, so there is no loop.
				activity.amountInput.setText(amountText);
				activity.amountInput.setSelection(s.toString().length());//更新光标位置
			}else{//包含
				// Example: "12元3" has lastIndex 2 and length 4, so it becomes "12元" and the cursor
				// goes to 2, just before the suffix.
				if(s.toString().length()>(lastIndex+1)){//去掉"元"之后多输入的内容
					amount = amount.substring(0, (lastIndex+1));
					
					activity.amountInput.setText(amount);
					length = amount.length();
					activity.amountInput.setSelection(length-1);
				}
			}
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
