/*
 * Handles a tap on an express list row in one of two modes. In edit mode, the tap toggles the
 * row's express id in selectedIds and recolors deleteAllText: grey once nothing is selected,
 * otherwise in a color chosen by themeType. Outside edit mode, and only while no import is
 * running, it sends a tracking event for how the row was entered and removes the id from
 * pendingList. It then opens ExpressQueryActivity with the row's id, company id, company code and
 * the company's query mode.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.QueryCompany;
import com.dorritix.mossp.userclient.data.QueryExpress;
import com.dorritix.mossp.userclient.util.ExpressLogos;
import com.dorritix.mossp.userclient.util.TrackingEvents;

// 快递列表 ListView OnItemClickListener
class ExpressItemClickListener implements AdapterView.OnItemClickListener {

	final QueryExpressInfoActivity activity;

	ExpressItemClickListener(final QueryExpressInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> arg0, final View arg1,
			final int position, final long id) {
		final QueryExpress exp = (QueryExpress) activity.expressAdapter
				.getItem(position);
		// isEditMode, isImportingExpress and themeType are static fields on the activity, so they
		// are read without the instance.
		if (QueryExpressInfoActivity.isEditMode) {
			if (activity.selectedIds.containsKey(exp.getExpressId())) {
				activity.selectedIds.remove(exp.getExpressId());

				// The text turns grey only when the last selection is removed; removing one of
				// several leaves the theme color in place.
				if (activity.selectedIds.size() == 0) {
					activity.deleteAllText.setTextColor(activity.getResources()
							.getColor(R.color.color_333232));
				}
			} else {
				activity.selectedIds.put(exp.getExpressId(), true);

				// A themeType outside 0 to 2 leaves the text color unchanged.
				if (QueryExpressInfoActivity.themeType == 1) {
					activity.deleteAllText.setTextColor(activity.getResources()
							.getColor(R.color.color_ff7bd5));
				} else if (QueryExpressInfoActivity.themeType == 0) {
					activity.deleteAllText.setTextColor(activity.getResources()
							.getColor(R.color.color_2f90e3));
				} else if (QueryExpressInfoActivity.themeType == 2) {
					activity.deleteAllText.setTextColor(activity.getResources()
							.getColor(R.color.color_3ac300));
				}
			}
			// Redraws the rows after the selection change.
			activity.expressAdapter.notifyDataSetChanged();
		} else {
			// Taps while an import is running do nothing.
			if (!QueryExpressInfoActivity.isImportingExpress) {
				// 如果该快递单号为扫码入库
				if (MainApplication.scanMode.equals(exp
						.getIndentExpressId())) {
					// Scanned orders set queryEntryMode to 0 and manually entered ones to 1.
					// Imported orders set lastImportShopType to 0–3 by shop instead.
					QuerySelectionCompanyActivity.queryEntryMode = 0;
					MainApplication.uploadDeviceEvent(TrackingEvents.queryList);
				} else if (MainApplication.editMode.equals(exp
						.getIndentExpressId())) {
					QuerySelectionCompanyActivity.queryEntryMode = 1;
					MainApplication.uploadDeviceEvent(TrackingEvents.edQueryList);
				}
				// 如果该快递单号为导入入库
				else if (MainApplication.importLabel.equals(exp
						.getIndentExpressId())) {
					// An import code that matches none of the four shop codes leaves
					// lastImportShopType as it was and sends no event.
					if (exp.getImportCode().equals(
							ExpressLogos.taobaoCode)) {
						ExpressQueryActivity.lastImportShopType = 0;
						MainApplication.uploadDeviceEvent(TrackingEvents.eQueryTaobao);
					} else if (exp.getImportCode().equals(
							ExpressLogos.jingdongCode)) {
						ExpressQueryActivity.lastImportShopType = 1;
						MainApplication.uploadDeviceEvent(TrackingEvents.eQueryJd);
					} else if (exp.getImportCode().equals(
							ExpressLogos.yihaodianCode)) {
						ExpressQueryActivity.lastImportShopType = 2;
						MainApplication.uploadDeviceEvent(TrackingEvents.eQueryYihao);
					} else if (exp.getImportCode().equals(
							ExpressLogos.jumeiyoupinCode)) {
						ExpressQueryActivity.lastImportShopType = 3;
						MainApplication.uploadDeviceEvent(TrackingEvents.eQueryJumei);
					}
				}
				activity.pendingList.remove(exp.getExpressId());
				// 获取该快递公司参数
				final ExpressDatabase db = new ExpressDatabase(MainApplication.getInstance(),
						true);
				// Looked up by company id; when no company is found, query mode 0 is used below.
				final QueryCompany tmpCompany = db.getCompanyById(exp.getCompanyId());
				db.close();
				final Intent intent = new Intent(activity,
						ExpressQueryActivity.class);
				final Bundle bundle = new Bundle();
				// The bundle carries four extras under the keys "id", "companyid", "companycode"
				// and "querymode".
				bundle.putString("id", exp.getExpressId());
				bundle.putInt("companyid", exp.getCompanyId());
				bundle.putString("companycode", exp.getCompanyCode());
				if (tmpCompany != null) {
					bundle.putInt("querymode", tmpCompany.getQueryMode());
				} else {
					bundle.putInt("querymode", 0);
				}
				intent.putExtras(bundle);
				// 跳到相应的查询快递页面
				activity.startActivity(intent);
			}
		}
	}

}
