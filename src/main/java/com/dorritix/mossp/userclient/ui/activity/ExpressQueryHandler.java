/*
 * Receives query-outcome messages on the activity's thread and turns each message code into a
 * screen state. For each code it hides the loading indicator, records a device event and shows the
 * web view, the no-data view or the error layout. Codes 101, 102 and 106 defer the final view by
 * posting a runnable 500 ms later on this same handler, while the others switch views at once. It
 * reads and writes the activity's fields directly and resets the static entry-mode and shop-type
 * values after reporting them.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.util.TrackingEvents;

/**
 * 处理接收到查询结果的handler
 * 
 */
class ExpressQueryHandler extends Handler {
	// 所属的Activity
	final ExpressQueryActivity activity;

	ExpressQueryHandler(ExpressQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, including unknown codes, first stops the polling timer and nulls it, so
		// polling ends once any outcome arrives and later null checks see no timer.
		if (this.activity.pollTimer != null) {
			this.activity.pollTimer.cancel();
			this.activity.pollTimer = null;
		}
		System.out.println("msg:" + msg.what);
		switch (msg.what) {

		// 查询结果显示
		case 92:

			System.out.println("EXPRESSQUERYRESULTSHOW");
			this.activity.hideLoadingIndicator();
			// Only entry modes 0 and 1 report a success event; any other value reports nothing but
			// still falls through to the view switch.
			if (QuerySelectionCompanyActivity.queryEntryMode == 0) {
				// 扫码查询成功
				MainApplication.uploadDeviceEvent(TrackingEvents.scanQuerySucc);
			} else if (QuerySelectionCompanyActivity.queryEntryMode == 1) {
				// 手工输入查询成功
				MainApplication.uploadDeviceEvent(TrackingEvents.editQuerySucc);
			}
			// Reset to -1 so a later result with no new entry mode set reports no success event.
			QuerySelectionCompanyActivity.queryEntryMode = -1;
			// Theme 0 uses the original no-records layout and any other theme the new one, so both
			// branches must stay in step.
			if (this.activity.theme == 0) {
				this.activity.noRecordsLayout.setVisibility(View.GONE);
			} else {
				this.activity.noRecordsNewLayout.setVisibility(View.GONE);
			}
			this.activity.webView.setVisibility(View.VISIBLE);
			// Allows the score prompt only after a successful result is shown.
			this.activity.scorePromptEnabled = true;
			break;

		// Reports a device event chosen by the last import shop type, 0 to 3; other values report
		// nothing, and the type is then reset to -1.
		case 97:

			this.activity.hideLoadingIndicator();

			// 按上次选择的公司上报事件
			if (ExpressQueryActivity.lastImportShopType == 0) {
				MainApplication.uploadDeviceEvent(TrackingEvents.eQueryTaobaoLg);
			} else if (ExpressQueryActivity.lastImportShopType == 1) {
				MainApplication.uploadDeviceEvent(TrackingEvents.eQueryJdLg);
			} else if (ExpressQueryActivity.lastImportShopType == 2) {
				MainApplication.uploadDeviceEvent(TrackingEvents.eQueryYihaoLg);
			} else if (ExpressQueryActivity.lastImportShopType == 3) {
				MainApplication.uploadDeviceEvent(TrackingEvents.eQueryJumeiLg);
			}
			ExpressQueryActivity.lastImportShopType = -1;
			if (this.activity.theme == 0) {
				this.activity.noRecordsLayout.setVisibility(View.GONE);
			} else {
				this.activity.noRecordsNewLayout.setVisibility(View.GONE);
			}
			this.activity.webView.setVisibility(View.VISIBLE);
			break;

		// 无查询结果
		case 91:

			System.out.println("EXPRESSQUERYNORESULT");
			this.activity.hideLoadingIndicator();
			MainApplication.uploadDeviceEvent(TrackingEvents.expqueryNoResult);
			this.activity.updateNoDataView(false);
			this.activity.webView.setVisibility(View.GONE);

			break;

		// Hides both the no-records view and the web view and shows the error layout with the
		// order's error text, passed through appendSpaceAfterUrls first.
		case 94:

			System.out.println("EXPRESSQUERYNORESULT_UNLOADURL");
			this.activity.hideLoadingIndicator();
			if (this.activity.theme == 0) {
				this.activity.noRecordsLayout.setVisibility(View.GONE);
			} else {
				this.activity.noRecordsNewLayout.setVisibility(View.GONE);
			}
			this.activity.webView.setVisibility(View.GONE);
			this.activity.errorLayout.setVisibility(View.VISIBLE);
			this.activity.companyMismatchText.setText(this.activity
					.appendSpaceAfterUrls(this.activity.expressOrder.getErrorText()));
			break;

		// The loading indicator is hidden now, but the result list is shown 500 ms later by
		// ShowResultRunnable, which also updates the stored record.
		case 101:

			this.activity.hideLoadingIndicator();
			postDelayed(new ShowResultRunnable(this), 500);
			break;

		// Same event as code 91, but the no-data view appears only after a 500 ms delay.
		case 102:

			this.activity.hideLoadingIndicator();
			MainApplication.uploadDeviceEvent(TrackingEvents.expqueryNoResult);
			postDelayed(new ShowNoResultRunnable(this), 500);
			break;

		// 网络异常
		case 93:

			System.out.println("收到网络异常的handler");
			this.activity.hideLoadingIndicator();
			MainApplication.uploadDeviceEvent(TrackingEvents.expqueryNetFail);

			// 停止加载并隐藏WebView
			if (this.activity.queryMode == 0) {
				if (!this.activity.destroyed) {
					this.activity.webView.stopLoading();
				}
				this.activity.webView.setVisibility(View.GONE);
			}

			// needReload is a one-shot flag: when set, it is cleared and the network-error view is
			// posted 500 ms later; otherwise the view is shown at once.
			if (!this.activity.needReload) {
				this.activity.updateNoDataView(true);
			} else {
				// 延迟后显示网络异常视图
				this.activity.needReload = false;
				this.postDelayed(new RetryQueryRunnable(this), 500);
			}

			break;

		// Reports a network failure like code 93, but always defers the network-error view by 500
		// ms and never touches the web view.
		case 106:

			this.activity.hideLoadingIndicator();
			MainApplication.uploadDeviceEvent(TrackingEvents.expqueryNetFail);
			postDelayed(new RetryLoadRunnable(this), 500);
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
