/*
 * Proxy helper implementing MessageManagerPrx. Each public call forwards to a private Impl method
 * with no context. The Impl method checks that the operation is two-way, gets a delegate from the
 * base class, casts it to MosseOperationsDel and calls the matching method. On local exceptions it
 * retries through the base class's handlers.
 */
package app.deal.ice;

public final class MessageManagerPrxHelper extends Ice.ObjectPrxHelperBase implements MessageManagerPrx {
    /**
     * Runs getOfflineMsg as the delegate's sendRequest; the result holder goes through unchanged
     * so the delegate can fill it.
     */
    private void
    getOfflineMsgImpl(TextValue2 cfg, ItemListHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx) {
        // Only an explicit null context becomes the empty map; the public methods pass false, so
        // their null stays null.
        if (__explicitCtx && __ctx == null) {
            __ctx = _emptyContext;
        }
        final String __operation = "getOfflineMsg";
        // Retry count kept across passes; __handleException receives it and returns the updated
        // value.
        int __cnt = 0;
        // Exits only by the return after the delegate call, or by an exception thrown from a
        // handler.
        while (true) {
            Ice._ObjectDel __delBase = null;
            try {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                // ClassCastException is not among the caught types, so a delegate of another class
                // would reach the caller as that exception.
                final MosseOperationsDel __del = (MosseOperationsDel) __delBase;
                __del.sendRequest(cfg, result, __ctx);
                return;
            } catch (IceInternal.LocalExceptionWrapper __ex) {
                __handleExceptionWrapper(__delBase, __ex);
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * Same retry pattern as getOfflineMsgImpl, sending through the delegate's sendReport with the
     * norm holder.
     */
    private void
    sendUserMsgImpl(ResourceRef res, ResourceEntryHolder norm, java.util.Map<String, String> __ctx, boolean __explicitCtx) {
        if (__explicitCtx && __ctx == null) {
            __ctx = _emptyContext;
        }
        final String __operation = "sendUserMsg";
        int __cnt = 0;
        while (true) {
            Ice._ObjectDel __delBase = null;
            try {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                final MosseOperationsDel __del = (MosseOperationsDel) __delBase;
                __del.sendReport(res, norm, __ctx);
                return;
            } catch (IceInternal.LocalExceptionWrapper __ex) {
                __handleExceptionWrapper(__delBase, __ex);
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * Same pattern again, going through sendNotice with the dev holder.
     */
    private void
    getDeviceMsgImpl(MessageData data, DeviceMsgHolder dev, java.util.Map<String, String> __ctx, boolean __explicitCtx) {
        if (__explicitCtx && __ctx == null) {
            __ctx = _emptyContext;
        }
        final String __operation = "getDeviceMsg";
        int __cnt = 0;
        while (true) {
            Ice._ObjectDel __delBase = null;
            try {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                final MosseOperationsDel __del = (MosseOperationsDel) __delBase;
                __del.sendNotice(data, dev, __ctx);
                return;
            } catch (IceInternal.LocalExceptionWrapper __ex) {
                __handleExceptionWrapper(__delBase, __ex);
            } catch (Ice.LocalException __ex) {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * checkedCast tests ids[1], so the order of these entries matters.
     */
    public final static String[] ids =
            {
                    "::Ice::Object",
                    "::MOSSP::MessageManager"
            };

    /**
     * Returns the argument if it is already a MessageManagerPrx, and otherwise a helper copied
     * from it when the remote object is a MessageManager, else null. Null stays null.
     */
    public static MessageManagerPrx checkedCast(Ice.ObjectPrx __obj) {
        MessageManagerPrx __d = null;
        try {
            __d = (MessageManagerPrx) __obj;
        } catch (ClassCastException ex) {
            // ice_isA is a remote call, so this branch costs a round trip and can throw if the
            // object cannot be reached.
            if (__obj.ice_isA(ids[1])) {
                MessageManagerPrxHelper __h = new MessageManagerPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * The base class calls these two factories for its delegates; both must yield objects that the
     * Impl methods can cast to MosseOperationsDel.
     */
    protected Ice._ObjectDelD
    __createDelegateD() {
        return new MosseOperationsDirect();
    }

    protected Ice._ObjectDelM
    __createDelegateM() {
        return new MessageRemoteDelegate();
    }

    @Override
    public void
    getOfflineMsg(TextValue2 cfg, ItemListHolder result) {
        getOfflineMsgImpl(cfg, result, null, false);
    }

    @Override
    public void
    sendUserMsg(ResourceRef res, ResourceEntryHolder norm) {
        sendUserMsgImpl(res, norm, null, false);
    }

    @Override
    public void
    getDeviceMsg(MessageData data, DeviceMsgHolder dev) {
        getDeviceMsgImpl(data, dev, null, false);
    }
}
