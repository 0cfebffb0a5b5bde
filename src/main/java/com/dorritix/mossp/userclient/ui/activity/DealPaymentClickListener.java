/*
 * Reads the row index from the tapped view's tag and maps payload fields onto one shared static
 * record. Only then does it start UserPaymentMannerActivity. Every setter runs before
 * startActivity, so the payment screen sees the values from this tap and not from an earlier one.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.DealInfoEntry;

/**
 * Copies the tapped order's fields into MainApplication.dealBeingPaid, then opens the payment screen.
 * The intent carries no extras, so every value travels through dealBeingPaid.
 */
class DealPaymentClickListener implements View.OnClickListener {
	final IndentListAdapter owner;

	DealPaymentClickListener(IndentListAdapter arg1) {
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		// The tag must be the row's Integer index into dataList.
		DealInfoEntry temp = owner.activity.dataList.get((Integer) v.getTag());
		// 支付页面需要的订单信息
		String transID = temp.getPayload().orderId;
		String userID = temp.getPayload().receiverName;
		// transID and orderID both come from orderId, so setTransId and setOrderId receive the
		// same string.
		String orderID = temp.getPayload().orderId;
		String accountID = temp.getPayload().receiverPhone;
		// setPrice takes a string, so the payload price goes through String.valueOf.
		String orderPrice = String.valueOf(temp.getPayload().price);
		String deliverInfoSimple = temp.getPayload().receiverAddress;
		String courierInfoSimple = temp.getPayload().postcode;
		// positionName is the same field DealCallClickListener dials, and here it is stored as the
		// contact phone.
		String userName = temp.getPayload().positionName;
		String courierId = temp.getPayload().senderAddress;
		String receiveDate = temp.getPayload().email;
		String status_extra = temp.getPayload().note;
		String expressCompany = temp.getPayload().companyName;
		String nextAction = temp.getPayload().createTime;
		String extraInfo = temp.getPayload().extraInfo;
		// 放置到运行期配置中
		MainApplication.dealBeingPaid.setTransId(transID);
		// Each tap overwrites these fields on the single dealBeingPaid object shared through
		// MainApplication.
		MainApplication.dealBeingPaid.setCourierUserId(userID);
		MainApplication.dealBeingPaid.setOrderId(orderID);
		MainApplication.dealBeingPaid.setAccountId(accountID);
		MainApplication.dealBeingPaid.setPrice(orderPrice);
		MainApplication.dealBeingPaid.setDeliverInfoSimple(deliverInfoSimple);
		MainApplication.dealBeingPaid.setCourierInfoSimple(courierInfoSimple);
		MainApplication.dealBeingPaid.setContactPhone(userName);
		MainApplication.dealBeingPaid.setCourierId(courierId);
		MainApplication.dealBeingPaid.setReceiveDate(receiveDate);
		// 放置订单状态
		MainApplication.dealBeingPaid.setStatusExtra(status_extra);
		MainApplication.dealBeingPaid.setExpressCompany(expressCompany);
		// 放置订单付款相关信息
		MainApplication.dealBeingPaid.setNextAction(nextAction);
		// nextAction and extraInfo come from the payload's createTime and extraInfo fields.
		MainApplication.dealBeingPaid.setExtraInfo(extraInfo);

		// No extras are attached, so the target activity depends entirely on dealBeingPaid having
		// been filled just above.
		owner.activity.startActivity(new Intent(owner.activity,
				UserPaymentMannerActivity.class));
	}
}
