/*
 * Baidu map search listener for NewExpressTabActivity that acts only on reverse-geocode results. A
 * usable result is joined into a province-city-district string stored in historyRegion. Message
 * 113 then has the handler save it against the pickup address on the handler's thread. Every other
 * search callback is empty.
 */
package com.dorritix.mossp.userclient.ui.activity;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class ReverseGeocodeListener implements MKSearchListener {
    final NewExpressTabActivity newExpressTabActivity;

    ReverseGeocodeListener(NewExpressTabActivity newExpressTabActivity) {
        this.newExpressTabActivity = newExpressTabActivity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo addressInfo, int error) {
        // A result is accepted only when it is non-null with error 0 and type 1; anything else
        // leaves historyRegion unchanged and sends nothing.
        if (addressInfo != null && error == 0 && addressInfo.type == 1) { // 成功
            // Components A, B and C give A-B-C; a null component appears as the text null, since
            // Java string concatenation prints it that way.
            newExpressTabActivity.historyRegion = addressInfo.addressComponents.province + "-"
                    + addressInfo.addressComponents.city + "-"
                    + addressInfo.addressComponents.district;

            // 刷新用户行政信息
            System.out.println("\u53cd\u5730\u5740\u7f16\u7801\u7ed3\u679c\uff1a" + newExpressTabActivity.historyRegion);

            // The database write happens in the handler rather than in this callback.
            newExpressTabActivity.messageHandler.sendEmptyMessage(113);
        }
    }

    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int error) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult result, int error) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
    }

}
