/*
 * Handles the messages that step NewExpressTabActivity through locating the user, setting the
 * pickup address and loading express sites, keeping its state in the activity's fields. Locate
 * results arrive as 100 or 99 for success and 96 for failure, and each one cancels the locate
 * timeout. On 100 and 96 the first locate after opening loads sites from the latest stored address
 * or directly, while later ones show dialog 1; 99 calls refreshSites either way. Site queries end
 * in 84 or 85, a network error in 76, a hand-picked address in 95 and a region result in 113.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.ExpressDatabase;
import com.dorritix.mossp.userclient.data.PickupAddress;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.TrackingEvents;

import app.deal.ice.ExpressSpecInfo;

import java.util.ArrayList;

/**
 * 处理“新快递”界面的消息
 */
class NewExpressTabHandler extends Handler {

    final NewExpressTabActivity newExpressTabActivity;

    NewExpressTabHandler(NewExpressTabActivity newExpressTabActivity) {
        this.newExpressTabActivity = newExpressTabActivity;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 113: // 历史行政区域编码入库
                // Stores the province-city-district string built by ReverseGeocodeListener against
                // the current pickup address.
                ExpressDatabase database2 = new ExpressDatabase(MainApplication.getInstance(), false);
                database2.updateAddressArea(newExpressTabActivity.historyRegion,
                        newExpressTabActivity.pickupAddress);
                database2.close();
                break;

            case 76: // 网络错误
                newExpressTabActivity.dismissLoadingDialog();

                // The site data is emptied and the list hidden; the retry hint comes half a second
                // later through RetryNetworkErrorTask posted on this handler.
                newExpressTabActivity.siteItems.clear();
                newExpressTabActivity.courierListView.setVisibility(View.GONE);

                // 稍候重试弹窗
                postDelayed(new RetryNetworkErrorTask(this), 500);

                break;

            case 95: // 手动设置定位地址成功
                // With ignoreNextLocateResult set, the next 100 or 99 only clears the flags and breaks, which
                // keeps the address chosen by hand.
                newExpressTabActivity.ignoreNextLocateResult = true;

                newExpressTabActivity.savedAddress = PoiSearchActivity.selectedPlaceName; // 保存地址

                // historyRegion is emptied for the new address; ReverseGeocodeListener fills it
                // again when a region result arrives.
                newExpressTabActivity.useReverseGeocode = PoiSearchActivity.fromPoiSearch;
                newExpressTabActivity.historyRegion = "";

                // 设置定位经纬度
                newExpressTabActivity.longitude = PoiSearchActivity.selectedLongitude;
                newExpressTabActivity.latitude = PoiSearchActivity.selectedLatitude;

                newExpressTabActivity.pickupAddress = PoiSearchActivity.selectedPlaceName;
                newExpressTabActivity.pickupAddressView.setText(newExpressTabActivity.pickupAddress);
                // addressMode 1 marks a hand-picked address; case 99 reads it to choose which
                // tracking event to upload.
                newExpressTabActivity.addressMode = 1;

                // 调用加载
                newExpressTabActivity.loadSites(true);

                break;

            case 100: // 定位结束且成功
                newExpressTabActivity.cancelLocateTimeout();
                // Once case 96 has set locateFailed, a later success message returns here. That
                // skips both super.handleMessage and re-enabling locateLayout.
                if (!newExpressTabActivity.locateFailed) {
                    newExpressTabActivity.locateLayout.setEnabled(true);
                    if (newExpressTabActivity.ignoreNextLocateResult) {
                        // locatingOnStart is cleared too, so a first locate overridden by hand
                        // never loads sites from the stored address.
                        newExpressTabActivity.locatingOnStart = false;
                        newExpressTabActivity.ignoreNextLocateResult = false;
                        break;
                    } else {
                        newExpressTabActivity.pickupAddressView.setHint(R.string.text_pickaddress_mark_hint);
                        newExpressTabActivity.pickupAddressView.setText(newExpressTabActivity.pickupAddress);

                        // 启动加载为用户定位成功
                        if (newExpressTabActivity.locatingOnStart) {
                            // Cleared before branching, so only the first result after opening
                            // takes this path.
                            newExpressTabActivity.locatingOnStart = false;

                            // 用户定位成功，根据网络，选择获取手持的地址或者使用上次的地址
                            if (!MainApplication.networkError) {
                                // 从数据库得到用户历史地址
                                ExpressDatabase database = new ExpressDatabase(
                                        MainApplication.getInstance(), true);
                                PickupAddress address = database.getLatestAddress();
                                database.close();

                                if (address != null) {
                                    // 调用加载
                                    newExpressTabActivity.applyLocation(false, address);
                                } else { // 最新地址为空，直接加载站点
                                    newExpressTabActivity.loadSiteItems();
                                }
                            } else {
                                // 调用加载
                                newExpressTabActivity.loadSiteItems();

                                // 是否弹窗提醒自动定位失败
                                if (PrefsUtil.isAutoLocateFailReminder()) {
                                    // On this success path, dialog 0 still appears when the
                                    // network flag is set and isAutoLocateFailReminder is on.
                                    newExpressTabActivity.showAlertDialog(0);
                                }
                            }
                        } else {
                            // 由重新定位弹窗
                            newExpressTabActivity.showAlertDialog(1);
                        }
                    }
                } else {
                    return;
                }
                break;

            case 99: // 定位结束且成功
                // Unlike case 100, this success path never reads the stored address. First and
                // later results both call refreshSites(false), and only a later one uploads a
                // tracking event chosen by addressMode.
                newExpressTabActivity.cancelLocateTimeout();
                if (!newExpressTabActivity.locateFailed) {
                    newExpressTabActivity.locateLayout.setEnabled(true);

                    if (newExpressTabActivity.ignoreNextLocateResult) {
                        newExpressTabActivity.locatingOnStart = false;
                        newExpressTabActivity.ignoreNextLocateResult = false;
                        break;
                    } else { // 启动加载为用户定位成功
                        if (newExpressTabActivity.locatingOnStart) {
                            newExpressTabActivity.locatingOnStart = false;
                            newExpressTabActivity.refreshSites(false);
                        } else {
                            if (newExpressTabActivity.addressMode == 0) {
                                MainApplication.uploadDeviceEvent(TrackingEvents.mlAddrSucc);
                            } else {
                                MainApplication.uploadDeviceEvent(TrackingEvents.ulMlAddrSucc);
                            }

                            // 调用加载
                            newExpressTabActivity.refreshSites(false);
                        }

                    }
                } else {
                    return;
                }
                break;

            case 96: // 定位结束且失败
                newExpressTabActivity.cancelLocateTimeout();

                newExpressTabActivity.locateLayout.setEnabled(true);

                // Failure sets locateFailed itself without checking it, so later 100 or 99
                // messages return early while the flag stays set.
                newExpressTabActivity.locateFailed = true;
                newExpressTabActivity.pickupAddressView.setHint(R.string.text_pickaddress_mark_hint);
                newExpressTabActivity.pickupAddressView.setText(newExpressTabActivity.pickupAddress);

                // 启动加载时定位失败
                if (newExpressTabActivity.locatingOnStart) {
                    // The first-locate fallback mirrors case 100: it uses the stored address when
                    // the network flag is clear, and otherwise loads sites and may show dialog 0.
                    newExpressTabActivity.locatingOnStart = false;
                    // 用户定位失败，且网络有效，根据历史地址状态获取手持地址
                    if (!MainApplication.networkError) {
                        // 从数据库得到用户历史地址
                        ExpressDatabase database = new ExpressDatabase(MainApplication.getInstance(),
                                true);
                        PickupAddress address = database.getLatestAddress();
                        database.close();

                        if (address != null) {

                            // 调用加载
                            newExpressTabActivity.applyLocation(false, address);
                        } else { // 历史地址为空加载站点
                            newExpressTabActivity.loadSiteItems();
                        }
                    } else { // 网络无效,根据弹窗设置显示
                        // 调用加载
                        newExpressTabActivity.loadSiteItems();

                        // 是否弹窗提醒自动定位失败
                        if (PrefsUtil.isAutoLocateFailReminder()) {
                            newExpressTabActivity.showAlertDialog(0);
                        }
                    }
                } else {
                    // 由重新定位弹窗
                    newExpressTabActivity.showAlertDialog(1);
                }

                break;

            case 85: // 查询快递网点失败
                System.out.println("\u67e5\u8be2\u5feb\u9012\u7f51\u70b9\u5931\u8d25");

                newExpressTabActivity.dismissLoadingDialog();

                newExpressTabActivity.siteItems.clear();
                newExpressTabActivity.courierListView.setVisibility(View.GONE);
                // Same cleanup as case 76, but this hint shows at once and passes false as its
                // last argument.
                newExpressTabActivity.showHint(R.string.text_networkerror_later,
                        R.string.text_nodata_new, false);
                break;

            case 84: // 查询快递网点成功

                System.out.println("\u67e5\u8be2\u5feb\u9012\u7f51\u70b9\u6210\u529f");

                newExpressTabActivity.dismissLoadingDialog();

                // The field is replaced by the query task's list, which is why SiteListAdapter
                // reads siteItems through the activity on every call.
                newExpressTabActivity.siteItems = newExpressTabActivity.queryTask.getResults();

                if (newExpressTabActivity.siteItems.size() > 0) {

                    // 重新排序,让有快递公司代码的在前面
                    for (ExpressSpecInfo info : (ArrayList<ExpressSpecInfo>) newExpressTabActivity.siteItems) {
                        // Items whose specRemark passes containsCompanyCode are gathered in
                        // pendingItems, in list order.
                        if (newExpressTabActivity.containsCompanyCode(info.specRemark)) {
                            newExpressTabActivity.pendingItems.add(info);
                        }
                    }

                    // Walking pendingItems backwards and inserting each at index 0 moves the
                    // matches to the front in their original order. For example, with A,B,C,D and
                    // matches B and D, D goes first to give D,A,B,C, then B gives B,D,A,C.
                    for (int i = newExpressTabActivity.pendingItems.size() - 1; i >= 0; i--) {
                        newExpressTabActivity.siteItems.remove(newExpressTabActivity.pendingItems
                                .get(i));
                        newExpressTabActivity.siteItems.add(0,
                                (ExpressSpecInfo) newExpressTabActivity.pendingItems.get(i));
                    }
                    // pendingItems is a shared field, so it is emptied here for the next query
                    // result to start from nothing.
                    newExpressTabActivity.pendingItems.clear();

                    newExpressTabActivity.courierListView.setVisibility(View.VISIBLE);
                    newExpressTabActivity.adapter.notifyDataSetChanged();
                    // Scrolls back to the top so the reordered first entries are in view.
                    newExpressTabActivity.courierListView.setSelection(0);
                } else { // 无数据，显示提示
                    newExpressTabActivity.courierListView.setVisibility(View.GONE);
                    newExpressTabActivity.showHint(R.string.text_networkerror_later,
                            R.string.text_nodata_new, false);
                }
                break;

            case 105: // 加载用户延迟地址信息
                // DelayedHintThread posts message 105 after its half-second wait. Here the
                // fakeLocateThread reference is dropped and pickupAddress is shown.
                if (newExpressTabActivity.fakeLocateThread != null) {

                    newExpressTabActivity.fakeLocateThread = null;
                }
                // 设置定位信息
                newExpressTabActivity.pickupAddressView.setText(newExpressTabActivity.pickupAddress);
                break;
        }

        // Only the early returns in cases 100 and 99 skip this call.
        super.handleMessage(m);
    }
}
