/*
 * Handles a pick in the express-number chooser by opening ExpressQueryActivity for that number and
 * the company id stored on the activity. The which index lines up with expressIds because
 * OrderItemClickListener passed that same array as the dialog items.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ExpressNumberDialogListener implements DialogInterface.OnClickListener {
	final OrderItemClickListener parent;

	ExpressNumberDialogListener(OrderItemClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();

		// 跳转到查询界面
		Intent intent=new Intent(parent.owner.activity,ExpressQueryActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("id", ""+parent.owner.activity.expressIds[which]);
		bundle.putInt("companyid", parent.owner.activity.companyId);
		intent.putExtras(bundle);
		parent.owner.activity.startActivity(intent);
	}
}
