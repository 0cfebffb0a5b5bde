/*
 * Extends SessionBase with two calls, one taking a CallbackPrx and one taking a ticket and a
 * BooleanHolder.
 */
package app.deal.ice;

import Ice.BooleanHolder;

import app.deal.glacier.SessionBase;

public interface SessionPrx extends SessionBase
{
    void setCallback(CallbackPrx callback);

    void setUserVoucher(String ticket, BooleanHolder token);
}
