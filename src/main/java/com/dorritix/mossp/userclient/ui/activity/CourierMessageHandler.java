/*
 * Main-thread handler for MyCourierActivity that drives adding a scanned courier to the
 * favourites. Message 66 starts a CourierTask for the scanned id, and the case labels mark 16 and
 * 17 as that lookup's success and failure. On success the courier is stored, the list is reloaded
 * from the database and, if no head photo is on disk, a CourierPhotoTask starts whose outcome, 18
 * or 19, refreshes the list. Message 47 reloads the list after a favourite is saved elsewhere.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.deal.ice.CourierPhotoType;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.CourierPhotoTask;
import com.dorritix.mossp.userclient.util.task.CourierTask;

class CourierMessageHandler extends Handler {

    final MyCourierActivity courierActivity;

    CourierMessageHandler(MyCourierActivity courierActivity) {
        this.courierActivity = courierActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 66: // 验证快递员ID
                courierActivity.dismissCollectModeDialog();
                // A new CourierTask replaces whatever courierInfoTask held before. It reports back
                // through uiHandler, so its outcome arrives here as another message.
                courierActivity.courierInfoTask = new CourierTask(courierActivity.uiHandler,
                        MainApplication.userSession);
                // courierDetail pairs the user id with the scanned courier id; both are filled
                // before execute starts the task.
                courierActivity.courierInfoTask.courierDetail.first = PrefsUtil.getUserId();
                courierActivity.courierInfoTask.courierDetail.second = MyCourierActivity.scannedCourierId;
                courierActivity.courierInfoTask.execute("");
                break;

            case 16: // 获取快递员信息成功
                System.out.println("\u83b7\u53d6\u5feb\u9012\u5458\u4fe1\u606f\u6210\u529f");
                ExpressDatabase database1 = new ExpressDatabase(MainApplication.getInstance(),
                        false);
                // All fields are copied from MainApplication.fetchedCourier except the courier
                // name, which is set to the scanned id so it matches the photo path key used below
                // and in the adapter.
                CourierInfo courierInfo_ = new CourierInfo();
                courierInfo_.setCourierPhone(MainApplication.fetchedCourier.getCourierPhone());
                courierInfo_.setCompanyName(MainApplication.fetchedCourier.getCompanyName());
                courierInfo_.setCourierUserId(MainApplication.fetchedCourier.getCourierUserId());
                courierInfo_.setCourierName(MyCourierActivity.scannedCourierId);
                courierInfo_.setCompanyId(MainApplication.fetchedCourier.getCompanyId());
                database1.insertFavoriteCourier(courierInfo_);
                courierActivity.courierListView.setVisibility(View.VISIBLE);
                courierActivity.noDataLayout.setVisibility(View.GONE);
                // couriers is replaced with a fresh database list, and the adapter reads this
                // field on each call, so the new entry shows on the next refresh.
                courierActivity.couriers = database1.getFavoriteCouriers();
                database1.close();

                // 获取快递员头像图片
                if (!StoragePaths.fileExists(
                        StoragePaths.getCourierPhotoPath(MyCourierActivity.scannedCourierId))) {
                    // The download runs only when no photo file exists; in that case the list
                    // refresh waits for message 18 or 19 instead of happening at once.
                    courierActivity.courierPhotoTask = new CourierPhotoTask(courierActivity.uiHandler,
                            MainApplication.userSession);
                    courierActivity.courierPhotoTask.getRequest().name = PrefsUtil.getUserId();
                    courierActivity.courierPhotoTask.getRequest().code = MyCourierActivity.scannedCourierId;
                    courierActivity.courierPhotoTask.getRequest().ref = CourierPhotoType.CourierPhotoHEAD;
                    courierActivity.courierPhotoTask.execute("");
                } else {
                    courierActivity.courierAdapter.notifyDataSetChanged();
                }

                break;

            case 17: // 获取快递员信息失败
                System.out.println("\u83b7\u53d6\u5feb\u9012\u5458\u4fe1\u606f\u5931\u8d25");
                Toast.makeText(courierActivity, "\u65e0\u6548\u7684\u4e8c\u7ef4\u7801\uff01", Toast.LENGTH_SHORT).show();
                break;

            case 18: // 获取快递员头像成功
                System.out.println("\u83b7\u53d6\u5feb\u9012\u5458\u5934\u50cf\u56fe\u7247\u6210\u529f");

                // 刷新列表
                if (courierActivity.couriers.size() > 0) {
                    // Both photo outcomes refresh the list, so a failed download still shows the
                    // default head image; an empty list skips the refresh.
                    courierActivity.courierAdapter.notifyDataSetChanged();
                }
                break;

            case 19: // 获取快递员头像失败
                System.out.println("\u83b7\u53d6\u5feb\u9012\u5458\u5934\u50cf\u56fe\u7247\u5931\u8d25");

                // 刷新列表
                if (courierActivity.couriers.size() > 0) {
                    courierActivity.courierAdapter.notifyDataSetChanged();
                }
                break;

            case 47: // 收藏快递员信息成功
                ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(), true);
                courierActivity.couriers = database.getFavoriteCouriers();
                database.close();
                courierActivity.courierListView.setVisibility(View.VISIBLE);
                courierActivity.noDataLayout.setVisibility(View.GONE);
                courierActivity.courierAdapter.notifyDataSetChanged();
                // The collect-mode dialog is dismissed here as well as at message 66.
                courierActivity.dismissCollectModeDialog();
                break;
        }

        // Codes without a case fall through the switch and, like handled ones, reach
        // Handler.handleMessage, which does nothing by default.
        super.handleMessage(msg);
    }
}
