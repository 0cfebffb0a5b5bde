/*
 * Proxy helper implementing SessionPrx. setCallback and setUserVoucher each forward to a private
 * Impl method with no context. The Impl method checks two-way use, casts the base class's delegate
 * to MosseCallbackProxy and calls it, then loops through the base class's exception handlers until
 * the call returns or a handler throws.
 */
package app.deal.ice;

public final class SessionPrxHelper extends Ice.ObjectPrxHelperBase implements SessionPrx
{
    private void
    setCallbackImpl(CallbackPrx callback, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // An explicit null context becomes the empty map; the public methods pass explicitCtx
        // false, so their context stays null.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        final String __operation = "setCallback";
        // Retry count handed to __handleException, which returns the value for the next pass.
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                // The delegate from the factories below must be a MosseCallbackProxy;
                // ClassCastException is not caught here, so a mismatch would reach the caller.
                final MosseCallbackProxy __del = (MosseCallbackProxy)__delBase;
                __del.setCallback(callback, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * Same retry pattern as setCallbackImpl; the token holder goes through unchanged so the
     * delegate can set its value for the caller.
     */
    private void
    setUserVoucherImpl(String ticket, Ice.BooleanHolder token, java.util.Map<String, String> __ctx,
                       boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        final String __operation = "setUserVoucher";
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                final MosseCallbackProxy __del = (MosseCallbackProxy)__delBase;
                __del.setUserVoucher(ticket, token, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * checkedCast tests ids[2], so adding or reordering entries changes which type id is checked.
     */
    public final static String[] ids =
            {
                    "::Glacier2::Session",
                    "::Ice::Object",
                    "::MOSSP::MOSSPSession"
            };

    /**
     * Returns the argument if it is already a SessionPrx, and otherwise a helper copied from it
     * when the remote object is a session, or null when it is not. Null stays null.
     */
    public static SessionPrx checkedCast(Ice.ObjectPrx __obj)
    {
        SessionPrx __d = null;
        try
        {
            __d = (SessionPrx) __obj;
        }
        catch(ClassCastException ex)
        {
            // ice_isA is a remote call, so this branch costs a round trip and can throw if the
            // object cannot be reached.
            if(__obj.ice_isA(ids[2]))
            {
                SessionPrxHelper __h = new SessionPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    protected Ice._ObjectDelD
    __createDelegateD()
    {
        return new CallbackProxyDirect();
    }

    protected Ice._ObjectDelM
    __createDelegateM()
    {
        return new CallbackProxyMethod();
    }

    @Override
    public void
    setCallback(CallbackPrx callback)
    {
        setCallbackImpl(callback, null, false);
    }

    @Override
    public void
    setUserVoucher(String ticket, Ice.BooleanHolder token)
    {
        setUserVoucherImpl(ticket, token, null, false);
    }
}
