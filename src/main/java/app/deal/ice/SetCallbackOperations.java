/*
 * Servant-side setCallback and setUserVoucher, each receiving the Current; setUserVoucher answers
 * through voucherHolder.
 */
package app.deal.ice;

import Ice.BooleanHolder;
import Ice.Current;

import session.CallbackServantBase;

public interface SetCallbackOperations
extends CallbackServantBase {
    public void setCallback(CallbackPrx callback, Current current);

    public void setUserVoucher(String voucher, BooleanHolder voucherHolder, Current current);
}
