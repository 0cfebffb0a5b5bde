/*
 * Reacts to payment results by message code. Code 22, a successful submit, stamps the shared
 * MainApplication.dealBeingPaid, saves one history row and one pending-pickup row per express id
 * in ExpressDatabase, broadcasts a refresh, then opens the lottery or recipient screen and
 * finishes the activity. Code 23 reports a failure, and for voucher errors it also clears the
 * voucher. Codes 71 and 72 redraw the express id list, with 72 first adding the scanned id.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.data.TransactionDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

class PaymentHandler extends Handler {
	final UserPaymentMannerActivity activity;
	PaymentHandler(UserPaymentMannerActivity activity1) {
		activity = activity1;
	}
	@SuppressWarnings("static-access")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 22:// 成功提交订单
					System.out.println("用户结束交易成功");
					//开启自动定位
					MainApplication.autoLocate = true;
					activity.dismissLoadingDialog();
					//获取成功提交订单的时间
					SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			        String date = sDateFormat.format(new Date());  
					//保存交易数据
					MainApplication.dealBeingPaid.setTradeTime(date);
					
					// Drops the last character, the 元 suffix that AmountTextWatcher keeps on this
					// field, so "25元" is stored as "25".
					MainApplication.dealBeingPaid.setTradeAmount(activity.amountInput.getText().toString().substring(0, activity.amountInput.getText().toString().length()-1));
					MainApplication.dealBeingPaid.setPaymentManner(activity.getPaymentManner());
					// The order id comes in msg.obj; String.valueOf turns a null obj into the text
					// "null".
					MainApplication.dealBeingPaid.setOrderId(String.valueOf(msg.obj));
					//将交易成功后相关数据存储到本地数据库中
					ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(), false);
					// The history row is built from the dealBeingPaid fields set just above, so those
					// setters must run first.
					TransactionDetail details = new TransactionDetail();
					details.setUserId(MainApplication.dealBeingPaid.getUserId());
					details.setUserPhone(MainApplication.dealBeingPaid.getUserPhone());
					details.setCourierId(MainApplication.dealBeingPaid.getCourierId());
					details.setCourierPhone(MainApplication.dealBeingPaid.getCourierPhone());
					details.setDistance(MainApplication.dealBeingPaid.getDistance());
					details.setCourierName(MainApplication.dealBeingPaid.getCourierName());
					details.setCompanyName(MainApplication.dealBeingPaid.getCompanyName());
					details.setTradeTime(MainApplication.dealBeingPaid.getTradeTime());
					details.setTradeAmount(MainApplication.dealBeingPaid.getTradeAmount());
					details.setPaymentManner(MainApplication.dealBeingPaid.getPaymentManner());
					details.setExpressIds(MainApplication.dealBeingPaid.getExpressIds());
					details.setDeliveryAddress(MainApplication.dealBeingPaid.getDeliveryAddress());
					details.setContactPhone(MainApplication.dealBeingPaid.getContactPhone());
					details.setOrderId(MainApplication.dealBeingPaid.getOrderId());
					details.setRemark(MainApplication.dealBeingPaid.getRemark());
					details.setAddressId(MainApplication.dealBeingPaid.getAddressId());
					// The history row is written before the pending rows, and the database stays
					// open for the address lookup that follows.
					db.insertHistoryDeal(details);
					//获取地址信息
					String queryCompany = db.getAddressArea(MainApplication.dealBeingPaid.getAddressId());
					//存储到待取件数据库中
					if (MainApplication.dealBeingPaid.getExpressIds().indexOf(",") != -1) {
						// Several ids arrive joined by commas. Each id gets its own pending row
						// with the same amount, address, company and orderLabel, so "A,B" gives
						// two rows that each carry the full trade amount.
						String[] expressArray = MainApplication.dealBeingPaid.getExpressIds().split(",");
						for (int i = 0; i < expressArray.length; i++) {
							QueryExpress queryExpress = new QueryExpress();
							queryExpress.setExpressId(expressArray[i]);
							queryExpress.setTradeAmount(MainApplication.dealBeingPaid.getTradeAmount());
							queryExpress.setAddressId(MainApplication.dealBeingPaid.getAddressId());
							queryExpress.setCompanyName(MainApplication.dealBeingPaid.getCompanyName());
							queryExpress.setAddress(queryCompany);
							queryExpress.setIndentExpressId(MainApplication.orderLabel);
							db.insertExpressOrder(queryExpress);
						}
					} else {
						// A single id with no comma goes in as one row with the same fields.
						QueryExpress queryExpress = new QueryExpress();
						queryExpress.setExpressId(MainApplication.dealBeingPaid.getExpressIds());
						queryExpress.setTradeAmount(MainApplication.dealBeingPaid.getTradeAmount());
						queryExpress.setAddressId(MainApplication.dealBeingPaid.getAddressId());
						queryExpress.setCompanyName(MainApplication.dealBeingPaid.getCompanyName());
						queryExpress.setAddress(queryCompany);
						queryExpress.setIndentExpressId(MainApplication.orderLabel);
						db.insertExpressOrder(queryExpress);
					}
					// Closed only after every insert and the address lookup are done.
					db.close();
					//通知刷新本地待取件快件
					LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(new Intent("com.remind.update_express.broadcast"));
					// Reads the first id here because the list is cleared further down.
					MainApplication.paidExpressId = (String) activity.expressIds.get(0);
					//启动抽奖
					if(activity.priceQueryTask.getResponse().value.hasLottery) {
						Intent intent = new Intent(activity, SweepstakeActivity.class);
						Bundle extras = new Bundle();
						extras.putString("lotteryAuthCode", activity.priceQueryTask.getResponse().value.authCode);
						extras.putString("lotteryDefineID", activity.priceQueryTask.getResponse().value.defineId);
						extras.putString("lotteryDescURL", activity.priceQueryTask.getResponse().value.descUrl);
						MainApplication.lotteryFromAccountInit = false;
						MainApplication.bannerOn = true;
						intent.putExtras(extras);
						activity.startActivity(intent);
					} else {
						//否则跳转到通知收件人界面
						Intent intent = new Intent(activity, InformRecipientsActivity.class);
						activity.startActivity(intent);
					}
					// Cleared only after the first id is read and the next screen is started;
					// finish then closes this screen.
					activity.expressIds.clear();//交易成功后清空快递单号数组expressIds数据
					//结束当前Activity
					activity.finish();
				
			break;
		case 71:// 快递单号更新
			activity.refreshExpressIds();
			break;
		case 23:// 用户结束交易失败
			//开启自动定位
			MainApplication.autoLocate = true;
					System.out.println("用户结束交易失败"+msg.arg1);
					// arg1 carries the failure reason. Codes 995 to 998 are voucher errors that
					// also blank the voucher text and reset the static voucherId and
					// voucherAmount. Any other value shows a generic retry message.
					switch (msg.arg1) {
					case 995:
						Toast.makeText(activity, "您使用此类代金券的次数超过限制!", Toast.LENGTH_SHORT).show();
						activity.voucherText.setText("");
						UserPaymentMannerActivity.voucherId = null;
						UserPaymentMannerActivity.voucherAmount = 0.00;
						break;
					case 996:
						Toast.makeText(activity, "您输入的代金券已被使用!", Toast.LENGTH_SHORT).show();
						activity.voucherText.setText("");
						UserPaymentMannerActivity.voucherId = null;
						UserPaymentMannerActivity.voucherAmount = 0.00;
						break;
					case 997:
						Toast.makeText(activity, "您输入的代金券已过期!", Toast.LENGTH_SHORT).show();
						activity.voucherText.setText("");
						UserPaymentMannerActivity.voucherId = null;
						UserPaymentMannerActivity.voucherAmount = 0.00;
						break;
					case 998:
						Toast.makeText(activity, "您输入的代金券不存在!", Toast.LENGTH_SHORT).show();
						activity.voucherText.setText("");
						UserPaymentMannerActivity.voucherId = null;
						UserPaymentMannerActivity.voucherAmount = 0.00;
						break;
						default:
							Toast.makeText(activity, "线下交易失败，请稍后重试!", Toast.LENGTH_SHORT).show();
					}
					// The loading dialog is dismissed for every failure reason, after its toast.
					activity.dismissLoadingDialog();

			break;
		case 72:// 扫描到快递单号
			// updateExpressId receives scannedExpressId, and the list is then redrawn.
			activity.updateExpressId(UserPaymentMannerActivity.scannedExpressId);
			activity.refreshExpressIds();
			break;
		default:
			break;
		}
		// The base Handler.handleMessage does nothing, so this call adds no behaviour for any
		// code.
		super.handleMessage(msg);
	}
}
