/*
 * Proxy helper for CallbackPrx: checkedCast narrows a general proxy, write puts one on a stream,
 * and two factories give the base class its delegates.
 */
package app.deal.ice;

public final class CallbackPrxHelper extends Ice.ObjectPrxHelperBase implements CallbackPrx {
    public final static String[] ids =
            {
                    "::Ice::Object",
                    "::MOSSP::MOSSECallback"
            };

    /**
     * Casting null succeeds, so null comes back as null; a proxy of any other class is copied into
     * a new helper.
     */
    public static CallbackPrx checkedCast(Ice.ObjectPrx __obj) {
        CallbackPrx __d = null;
        try {
            __d = (CallbackPrx) __obj;
        } catch (ClassCastException ex) {
            CallbackPrxHelper __h = new CallbackPrxHelper();
            __h.__copyFrom(__obj);
            __d = __h;
        }
        return __d;
    }

    public static void write(IceInternal.BasicStream __os, CallbackPrx v) {
        __os.writeProxy(v);
    }

    protected Ice._ObjectDelD __createDelegateD() {
        return new CollocatedObjectDelegate();
    }

    protected Ice._ObjectDelM __createDelegateM() {
        return new RemoteObjectDelegate();
    }
}
