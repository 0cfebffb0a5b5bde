/*
 * Receives the import script's callbacks from the e-commerce page and forwards them to
 * QueryExpressInfoActivity. WebView calls these methods on a background thread, so most results go
 * as messages through the activity's messageHandler: 4 order count, 1 waybill, 8 goods, 5
 * finished, 7 failed. The summary and remark callbacks write activity fields directly, posted with
 * runOnUiThread.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.dorritix.mossp.userclient.data.ExpressInfo;
import com.dorritix.mossp.userclient.data.GoodsItem;
import com.dorritix.mossp.userclient.data.QueryExpress;

/**
 * 电商导入页面中导入脚本回调本地的接口(名为didawebapp)。脚本在页面线程调用，
 * 结果按调用顺序交给QueryExpressInfoActivity的消息处理。
 */
class ImportJavascriptInterface {

    /**
     * The activity whose handler and fields every callback uses.
     */
    final QueryExpressInfoActivity activity;

    ImportJavascriptInterface(QueryExpressInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * obtainMessage reuses a pooled Message carrying the code and payload.
     */
    private void send(int what, Object obj) {
        Message msg = activity.messageHandler.obtainMessage(what, obj);
        activity.messageHandler.sendMessage(msg);
    }

    /**
     * 报出页面上的订单总数
     */
    @JavascriptInterface
    public void onOrderCount(String count) {
        // The shop code is read when the script reports, so it is the shop being imported at that
        // moment.
        QueryExpressParams params = new QueryExpressParams(activity);
        params.label = count;
        params.value = activity.currentShopCode;
        send(4, params);
    }

    /**
     * 报出一个订单的运单，companyCode为承运快递公司的编码(querycompany表的code)
     */
    @JavascriptInterface
    public void onOrderExpress(String transId, String companyCode, String expressId, String orderName,
            String orderImgUrl) {
        // Each waybill gets a fresh object, so later callbacks cannot change one already sent.
        ExpressInfo info = new ExpressInfo();
        info.transId = transId;
        // 消息处理按编码查公司，并把它存为运单的公司编码
        info.companyCode = companyCode;
        info.expressId = expressId;
        info.orderName = orderName;
        info.orderImgUrl = orderImgUrl;
        send(1, info);
    }

    /**
     * 报出订单中的一件商品
     */
    @JavascriptInterface
    public void onOrderGoods(String transId, String goodsName, String goodsImgUrl) {
        // The transaction id links the goods item to its order.
        GoodsItem item = new GoodsItem();
        item.setTransId(transId);
        item.setGoodsName(goodsName);
        item.setGoodsImgUrl(goodsImgUrl);
        send(8, item);
    }

    /**
     * 一号店订单的概要：随后报出的运单使用此名称、图片和件数
     */
    @JavascriptInterface
    public void onOrderSummary(final String orderName, final String orderImgUrl, final int goodsNum) {
        // Posted to the UI thread, so these fields are written only there rather than on WebView's
        // thread; the parameters are final so the Runnable can read them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QueryExpress express = new QueryExpress();
                express.setOrderName(orderName);
                express.setOrderImgUrl(orderImgUrl);
                express.setGoodsNum(goodsNum);
                activity.latestExpress = express;
                activity.singleGoodsOrderName = orderName;
            }
        });
    }

    /**
     * 一号店订单的物流说明，存入随后报出的运单
     */
    @JavascriptInterface
    public void onOrderRemark(final String remark) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Written on the UI thread like the summary fields.
                activity.orderLogisticsRemark = remark;
            }
        });
    }

    /**
     * 页面上的订单已全部报出
     */
    @JavascriptInterface
    public void onImportFinish() {
        // No payload; the message code alone signals the end.
        send(5, null);
    }

    /**
     * 脚本无法读取订单
     */
    @JavascriptInterface
    public void onImportFail() {
        // No payload; the message code alone signals failure.
        send(7, null);
    }
}
