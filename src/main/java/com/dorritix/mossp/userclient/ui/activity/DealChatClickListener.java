/*
 * Handles the chat button on an order row. It looks up the cached ExpressDetail for the order's
 * orderId, then inserts a new record or updates the existing one with fields from the payload and
 * list type 1. It then closes the database and opens MessageChatActivity with the order id and
 * courier user id. When the tapped row is index 0 and the activity has a scale animation, that
 * animation is cancelled and the app-wide message-animating switch is cleared.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressDetail;

class DealChatClickListener implements View.OnClickListener {
	final IndentListAdapter owner;

	DealChatClickListener(IndentListAdapter arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		DealInfoEntry temp = owner.activity.dataList.get((Integer) v.getTag());
		// A new database helper is created on every click and closed again after the write below.
		ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(),
				false);
		// The lookup only chooses between insert and update; its contents are never copied into
		// the record that is written.
		final ExpressDetail query = db.getExpressMsg(temp.getPayload().orderId);
		// The record is always built fresh from the payload, even when one already exists.
		ExpressDetail express = new ExpressDetail();
		// 不存在，则进行插入操作
		if (query == null) {
			// The insert path stores all payload fields, including the courier user id taken from
			// receiverName.
			express.setTransId(temp.getPayload().orderId);
			express.setCourierUserId(temp.getPayload().receiverName);// 快递员USERID
			express.setCourierId(temp.getPayload().senderAddress);
			express.setReceiveDate(temp.getPayload().email);
			express.setPickupAddr(temp.getPayload().remark);// 取件开始时间
			express.setDeadline(temp.getPayload().senderName);// 取件结束时间
			express.setPackageNum(temp.getPayload().quantity);// 件数
			express.setPrice(temp.getPayload().price);// 价格
			express.setOrderId(temp.getPayload().orderId);// 订单号
			express.setAccountId(temp.getPayload().receiverPhone);// 支付宝账号
			express.setExpressCompany(temp.getPayload().senderPhone);// 快递公司
			express.setCourierInfoSimple(temp.getPayload().postcode);// 快递员INFO_SIMPLE
			express.setDeliverInfoSimple(temp.getPayload().receiverAddress);// 配送INFO_SIMPLE
			express.setContactPhone(temp.getPayload().positionName);// 联系电话
			// 设定为联系列表
			express.setListType(1);
			express.setChatInfo(temp.getPayload().chatInfo);
			db.insertExpressMsg(express);
		} else {
			// The update path sets the same fields as the insert path except the courier user id.
			// What happens to that column is up to updateExpressMsgInfo.
			express.setTransId(temp.getPayload().orderId);// TRANSID必存在
			express.setCourierInfoSimple(temp.getPayload().postcode);// 快递员INFO_SIMPLE
			express.setDeliverInfoSimple(temp.getPayload().receiverAddress);// 配送INFO_SIMPLE
			express.setContactPhone(temp.getPayload().positionName);// 联系电话
			express.setAccountId(temp.getPayload().receiverPhone);// 支付宝账号
			express.setPrice(temp.getPayload().price);// 价格
			express.setCourierId(temp.getPayload().senderAddress);
			express.setReceiveDate(temp.getPayload().email);
			express.setPickupAddr(temp.getPayload().remark);// 取件开始时间
			express.setDeadline(temp.getPayload().senderName);// 取件结束时间
			express.setPackageNum(temp.getPayload().quantity);// 件数
			express.setOrderId(temp.getPayload().orderId);// 订单号
			express.setExpressCompany(temp.getPayload().senderPhone);// 快递公司
			// 设定为联系列表
			express.setListType(1);
			express.setChatInfo(temp.getPayload().chatInfo);
			db.updateExpressMsgInfo(express);
		}
		// The database is closed before navigation, so the chat screen opens with no connection
		// left open from this click.
		db.close();
		// 清除动画
		if (owner.activity.scaleAnimation != null
				&& ((Integer) v.getTag()).intValue() == 0) {
			// Only row 0 clears the animation. Setting the field to null makes a later tap skip
			// this block instead of cancelling a second time.
			owner.activity.scaleAnimation.cancel();
			owner.activity.scaleAnimation = null;
			MainApplication.appSwitches.setMessageAnimating(false);
		}
		// 跳转到Chat界面
		Intent chatIntent = new Intent();
		// receiverName is passed as the courier user id, the same value the insert path stores
		// with setCourierUserId.
		chatIntent.putExtra("transID", temp.getPayload().orderId);
		chatIntent.putExtra("courierUserID", temp.getPayload().receiverName);
		chatIntent.setClass(owner.activity, MessageChatActivity.class);
		owner.activity.startActivity(chatIntent);
	}
}
