/*
 * Handles numbered messages from the import, status query and refresh work, and turns each into
 * changes on the shared QueryExpressInfoActivity: its counters, lists, progress dialog, web view
 * and toasts. Code 63 loads the keys of already imported rows into processedTransIds. Code 1
 * checks those keys to skip repeated orders, writes each new order to ExpressDatabase and counts
 * it. Codes 5 and 7 then reload the filtered list when anything was stored. Code 101 handles one
 * status reply at a time, updating expressList and the database, and closes the pull-to-refresh
 * view once replyCount meets the size of pendingList.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.ExpressInfo;
import com.dorritix.mossp.userclient.data.GoodsItem;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.data.TransactionInfo;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps no state of its own; every counter, list and view it reads or changes belongs to the
 * activity passed to the constructor.
 */
class ExpressImportHandler extends Handler {

	final QueryExpressInfoActivity activity;

	ExpressImportHandler(final QueryExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// 收到消息后取消计时器
		if (activity.pollTimer != null) {
			activity.pollTimer.cancel();
		}
		switch (msg.what) {
		// msg.obj must be a QueryExpressParams. Its label is kept as reportedOrderCount and later shown as
		// the total in the progress toast.
		case 4:
			// 记录待导入快递数量
			final QueryExpressParams ir = (QueryExpressParams) msg.obj;
			activity.reportedOrderCount = ir.label;
			break;
		case 1:
			final ExpressInfo ei = (ExpressInfo) msg.obj;
			// An order without a transaction id cannot be keyed, so it is dropped without being
			// stored or counted.
			if (TextUtils.isEmpty(ei.transId)) {
				break;
			} else {
				// The key is the current shop code followed by the transaction id, the same
				// concatenation case 63 builds from getImportCode() and getOrderTransId().
				// Example: shop code "A" and id "9" give "A9".
				String findresult = activity.processedTransIds
						.get(activity.currentShopCode + ei.transId);
				System.out.println("findresult=" + findresult);
				// A missing key or the value "0" means the order is new. The key is set to "1"
				// before the insert, so a repeated message for the same order stops at the else
				// branch.
				if ((findresult == null) || findresult.equals("0")) {
					activity.processedTransIds.put(activity.currentShopCode + ei.transId, "1");
				} else {
					break;
				}
			}

			// An order without a company code is still marked as seen above, but it is neither
			// stored nor counted.
			if (!TextUtils.isEmpty(ei.companyCode)) {
				if (activity.importType == 0) {
					MainApplication.uploadDeviceEvent(TrackingEvents.ePortalTaobaoSucc);
				} else if (activity.importType == 1) {
					MainApplication.uploadDeviceEvent(TrackingEvents.ePortalJdSucc);
				} else if (activity.importType == 2) {
					MainApplication.uploadDeviceEvent(TrackingEvents.ePortalYihaoSucc);
				} else if (activity.importType == 3) {
					MainApplication.uploadDeviceEvent(TrackingEvents.ePortalJumeiSucc);
				}
				// Resetting importType means later orders in the same run send no further success
				// event unless importType is set again.
				activity.importType = -1;

				// The close time is the moment of import, formatted down to the second.
				final SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				final String importTime = sdf.format(new Date());

				// Opened with false here and with true in case 63; each use closes it right after
				// its one call.
				final ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(),
						false);
				final QueryCompany company = db
						.getCompanyByCode(ei.companyCode);
				final QueryExpress expList = new QueryExpress();
				expList.setExpressId(ei.expressId);
				expList.setCloseTime(importTime);
				// If the company name is not in the database, the company id and name stay unset.
				if (company != null) {
					expList.setCompanyId(company.getRecordId());
					expList.setCompanyName(company.getName());
				}
				expList.setDelState(ei.delState);
				// The import label marks the row as imported; case 63 and the list click listener
				// both test for it.
				expList.setIndentExpressId(MainApplication.importLabel);
				expList.setImportCode(activity.currentShopCode);
				expList.setOrderName(ei.orderName);
				expList.setOrderImgUrl(ei.orderImgUrl);
				expList.setCompanyCode(ei.companyCode);
				expList.setOrderTransId(ei.transId);
				// For the yihaodianCode shop, when latestExpress holds more than one goods item,
				// its name, image and goods count replace the order's own. latestExpress is then
				// cleared, so it applies to one order only.
				if (ExpressLogos.yihaodianCode.equals(activity.currentShopCode)
						&& (activity.latestExpress != null)
						&& (activity.latestExpress.getGoodsNum() > 1)) {
					expList.setOrderName(activity.latestExpress.getOrderName());
					expList.setOrderImgUrl(activity.latestExpress.getOrderImgUrl());
					expList.setGoodsNum(activity.latestExpress.getGoodsNum());
					activity.latestExpress = null;
				}
				// Runs after the block above, which clears latestExpress, so this applies only
				// when the goods count is exactly 1. Only the name is replaced, and latestExpress
				// stays set.
				if (ExpressLogos.yihaodianCode.equals(activity.currentShopCode)
						&& (activity.latestExpress != null)
						&& (activity.latestExpress.getGoodsNum() == 1)) {
					expList.setOrderName(activity.singleGoodsOrderName);
				}
				// orderLogisticsRemark is stored in the error text field and then consumed, so it is
				// used only once.
				if (!TextUtils.isEmpty(activity.orderLogisticsRemark)) {
					expList.setErrorText(activity.orderLogisticsRemark);
					activity.orderLogisticsRemark = null;
				}
				// The key was already marked in processedTransIds before this point, so the insert
				// does not need to update it.
				db.insertExpressOrder(expList);
				db.close();
				// importedOrderCount counts the orders imported this round. Example: a label of 5 and a
				// count of 3 show "共5个订单,已导入3个".
				activity.importedOrderCount++;
				activity.showToastMessage("共" + activity.reportedOrderCount + "个订单,已导入"
						+ activity.importedOrderCount + "个");
			}
			break;
		// The list is reloaded only if at least one order was stored. A view in state 1 or 3 is
		// first switched to state 2, with the text_all label and layout_selectExpress shown, and
		// is then reloaded with that filter.
		case 5:
			// 导入完成
			activity.hideProgressDialog();
			activity.showImportWebView();
			if (activity.importedOrderCount > 0) {
				Toast.makeText(activity.getApplicationContext(), "订单导入完成!", Toast.LENGTH_SHORT)
						.show();
				if ((activity.currentState == 1) || (activity.currentState == 3)) {
					activity.currentState = 2;
					activity.currentStateText.setText(R.string.text_all);
					activity.findViewById(R.id.layout_selectExpress).setVisibility(View.VISIBLE);
				}
				activity.loadExpressListWithFilter(activity.currentState);
				activity.expressAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity.getApplicationContext(), "没有新的订单!", Toast.LENGTH_SHORT).show();
			}
			// The long-click reminder appears once: the preference is set to 1 before it is shown,
			// so later imports skip it.
			if (PrefsUtil.getEImportLclkReminder() != 1) {
				PrefsUtil.setEImportLclkReminder(1);
				activity.showLongClickReminder();
			}
			break;
		// Rebuilds processedTransIds from the database. Status -1 is passed to
		// getExpressOrdersByStatus, and only rows carrying the import label are keyed, as shop
		// code plus transaction id, to match case 1.
		case 63:
			// 获取所有快递单号
			final ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(),
					true);
			ArrayList<QueryExpress> allExpress;
			allExpress = db
					.getExpressOrdersByStatus(-1);
			db.close();

			// Cleared before the refill, so keys of rows that are no longer in the database do not
			// stay behind.
			activity.processedTransIds.clear();

			for (int i = 0; i < allExpress.size(); i++) {
				// Rows with no indent id are skipped before equals is called on that id.
				if (allExpress.get(i).getIndentExpressId() != null) {
					if (allExpress.get(i).getIndentExpressId()
							.equals(MainApplication.importLabel)) {
						activity.processedTransIds.put(allExpress.get(i).getImportCode()
								+ allExpress.get(i).getOrderTransId(), "1");
					}
				}
			}

			break;
		// Stores one goods detail taken from msg.obj; nothing on the activity changes.
		case 8:
			final GoodsItem newGoodsItem = (GoodsItem) msg.obj;
			final ExpressDatabase db1 = new ExpressDatabase(MainApplication.getInstance(),
					false);
			db1.insertGoodsDetail(newGoodsItem);
			db1.close();
			break;
		// Opens the company selection screen; no data is passed with it.
		case 64:
			activity.startActivity(new Intent(activity,
					QuerySelectionCompanyActivity.class));
			break;

		// Reloads importUrl in the import web view.
		case 6:
			activity.importWebView.loadUrl(activity.importUrl);
			break;
		case 2:
			activity.showImportWebView();
			activity.showProgressDialog("正在载入中...");
			break;
		// Follows the same event pattern as case 1 but reads lastImportType. It then resets
		// lastImportType to -1, so the event is sent once until the value is set again.
		case 3:
			activity.hideProgressDialog();
			if (activity.lastImportType == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ePortalTaobao);
			} else if (activity.lastImportType == 1) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ePortalJd);
			} else if (activity.lastImportType == 2) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ePortalYihao);
			} else if (activity.lastImportType == 3) {
				MainApplication.uploadDeviceEvent(TrackingEvents.ePortalJumei);
			}
			activity.lastImportType = -1;
			activity.showExpressList();
			break;
		// Failure path: the load is stopped and an error toast is shown, yet orders already stored
		// in this round are still shown through the same reload that case 5 uses.
		case 7:
			activity.importWebView.stopLoading();
			activity.hideProgressDialog();
			activity.showImportWebView();
			Toast.makeText(activity.getApplicationContext(), "导入订单失败，请稍后再试!",
					Toast.LENGTH_SHORT).show();
			if (activity.importedOrderCount > 0) {
				if ((activity.currentState == 1) || (activity.currentState == 3)) {
					activity.currentState = 2;
					activity.currentStateText.setText(R.string.text_all);
					activity.findViewById(R.id.layout_selectExpress).setVisibility(View.VISIBLE);
				}
				activity.loadExpressListWithFilter(activity.currentState);
				activity.expressAdapter.notifyDataSetChanged();
			}
			break;
		// The web view is stopped only if it exists, then the dialog is hidden; counters and the
		// list are left unchanged.
		case 93:
			if (activity.importWebView != null) {
				activity.importWebView.stopLoading();
			}
			Toast.makeText(activity.getApplicationContext(), "导入超时", Toast.LENGTH_SHORT).show();
			activity.hideProgressDialog();

			break;
		// One message arrives per query task reply. replyCount goes up for each reply. A reply
		// without newer data removes its id from pendingList and takes the count back down. Both
		// sides therefore meet when all replies are in. Example: 4 pending, 1 unchanged → 3 == 3.
		case 101:
			activity.replyCount++;
			// A null reply is counted but skips the completion check below, so in that case the
			// refresh can end only on a later non-null reply.
			if (msg.obj != null) {
				final TransactionInfo tmpTrans = (TransactionInfo) msg.obj;
				System.out.println("getContext:" + tmpTrans.getContext());
				for (int i = 0; i < activity.expressList.size(); i++) {
					// A new QueryExpress is built from the row; later it is either put back at
					// index i or moved to the front.
					final QueryExpress updatedExpStatus = new QueryExpress(
							activity.expressList.get(i));
					// The row is matched where its express id equals tmpTrans.getExpressNo().
					if (updatedExpStatus.getExpressId().equals(
							tmpTrans.getExpressNo())) {
						// A row is updated only when getRecordCount() is positive and greater than
						// the stored hop count. That value is then saved as the new count.
						if ((tmpTrans.getRecordCount() > 0)
								&& (tmpTrans.getRecordCount() > updatedExpStatus
										.getExpHopCount())) {
							// Set once any row gains newer data. When all replies are in, it
							// decides between the up-to-date toast and an adapter refresh.
							activity.hasStatusUpdates = true;
							updatedExpStatus.setExpStateInfo(tmpTrans
									.getContext());
							// isSign is passed to updateExpressStatus: 1 when the signed flag is
							// "1", otherwise 0.
							int isSign = 0;
							// 判断状态，如果已签收，从原位取出放到列表第一个
							if ("1".equals(tmpTrans.getSignedFlag())) {
								updatedExpStatus.setSignInState(1);
								// Removing at i and inserting at 0 shifts the indexes, and the
								// loop breaks right after the update, so no further row is
								// examined.
								activity.expressList.remove(i);
								activity.expressList.add(0, updatedExpStatus);
								isSign = 1;
								// The signed row is added to the front of pendingExpressList only
								// if no entry there has the same express id, so repeated replies
								// add it once.
								boolean isExist = false;
								for (QueryExpress tmpExpress : activity.pendingExpressList) {
									if (updatedExpStatus.getExpressId().equals(
											tmpExpress.getExpressId())) {
										isExist = true;
										break;
									}
								}
								if (!isExist) {
									activity.pendingExpressList.add(0,
											updatedExpStatus);
								}
							} else {
								activity.expressList.set(i, updatedExpStatus);
							}
							// 更新本地数据库
							final ExpressDatabase expressdb = new ExpressDatabase(
									MainApplication.getInstance(), false);
							// The row is keyed by the express number from the reply; the new text,
							// isSign and the record count are stored together.
							expressdb.updateExpressStatus(
									tmpTrans.getExpressNo(),
									tmpTrans.getContext(), isSign,
									tmpTrans.getRecordCount());
							expressdb.close();
							break;
						} else {
							activity.pendingList.remove(updatedExpStatus
									.getExpressId());
							activity.replyCount--;
							break;
						}
					}
				}
				// Example with 2 pending ids and both replies unchanged: the first reply leaves
				// count 0 and size 1, which are unequal; the second leaves count 0 and size 0,
				// which are equal, so the refresh ends.
				if (activity.replyCount == activity.pendingList.size()) {
					if (!activity.hasStatusUpdates) {
						Toast.makeText(activity,
								"您的快递均已是最新状态", Toast.LENGTH_SHORT)
								.show();
					} else {
						activity.expressAdapter.notifyDataSetChanged();
					}
					System.out.println("_currRefreshCount:"
							+ activity.replyCount);
					activity.refreshView.finishRefresh();
					// Stored as seconds since the epoch, cast to int. ExpressRefreshListener
					// compares it with the current time, and it is also saved to preferences as
					// text.
					activity.lastRefreshTime = (int) (System
							.currentTimeMillis() / 1000);
					PrefsUtil.setExpRefreshTime(activity.lastRefreshTime
							+ "");
				}

			}

			break;
		// Only closes the refresh view, with no toast and no state change.
		case 111:
			activity.refreshView.finishRefresh();
			break;
		// ExpressRefreshListener sends this code when no query is started.
		case 114:
			Toast.makeText(activity, "您的快递均已是最新状态", Toast.LENGTH_SHORT).show();
			activity.refreshView.finishRefresh();
			break;
		default:
			break;
		}
		// The base Handler implementation is empty, so this call adds nothing.
		super.handleMessage(msg);
	}
}
