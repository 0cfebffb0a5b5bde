/*
 * Client-side contract for setCallback and setUserVoucher, each taking a request context map;
 * setUserVoucher returns its boolean through the holder.
 */
package app.deal.ice;

import Ice.BooleanHolder;

import session.CallbackProxyBase;

import java.util.Map;

/**
 * Mosse回调代理服务
 */
public interface MosseCallbackProxy
extends CallbackProxyBase {
    public void setCallback(CallbackPrx callback, Map<String, String> map);

    public void setUserVoucher(String voucher, BooleanHolder iHolder_, Map<String, String> map);
}
