/*
 * Opens tracking for a tapped history row; the express number or numbers are read from
 * getPushTime, comma-separated when there are several. A single number opens ExpressQueryActivity
 * directly. Several numbers open a chooser, and the company id and the split numbers are first
 * stored on the activity for ExpressNumberDialogListener.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.TransactionDetail;

class OrderItemClickListener implements View.OnClickListener {
	final HistoryExpressAdapter owner;

	OrderItemClickListener(HistoryExpressAdapter adapter) {
		owner=adapter;
	}

	@Override
	public void onClick(View arg0) {
		// 先解析点击了哪一项
		int index=(Integer) arg0.getTag();

		// 查看点击位置数据
		TransactionDetail transactionDetail=(TransactionDetail)owner.activity.adapter.getItem(index);
		// A company id of zero or below counts as bad data and only shows a toast.
		if(transactionDetail.getCompanyId()>0){
			// 判断快递单号个数，增加单号选择选项
			if(transactionDetail.getPushTime().indexOf(",")!=-1){

				owner.activity.companyId=transactionDetail.getCompanyId();
				// For example, "A,B" becomes ["A","B"], and dialog item 1 then maps back to "B".
				owner.activity.expressIds=transactionDetail.getPushTime().split(",");
				new AlertDialog.Builder(owner.activity).setTitle("选择快递单号")
						.setIcon(R.drawable.msg_launcher)
						.setItems(owner.activity.expressIds,
								new ExpressNumberDialogListener(this)).create().show();

			}else{
				// 跳转到查询界面
				Intent intent=new Intent(owner.activity,ExpressQueryActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("id", transactionDetail.getPushTime());
				bundle.putInt("companyid", transactionDetail.getCompanyId());
				intent.putExtras(bundle);
				owner.activity.startActivity(intent);
			}

		}else{
			Toast.makeText(owner.activity, "订单数据有误!", Toast.LENGTH_SHORT).show();
		}


	}

}
