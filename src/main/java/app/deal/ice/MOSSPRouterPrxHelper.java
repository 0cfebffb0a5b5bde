/*
 * Proxy helper implementing MOSSPRouterPrx. The public getServerProxy passes to a private invoker,
 * which gets a delegate from the base class, calls it, and loops through the base class's
 * exception handlers until a call returns.
 */
package app.deal.ice;

public final class MOSSPRouterPrxHelper extends Ice.ObjectPrxHelperBase implements MOSSPRouterPrx
{
    /**
     * The same server holder goes to the delegate, so any value the delegate sets in it reaches
     * the caller.
     */
    private Ice.ObjectPrx
    invokeGetServerProxy(Ice.StringHolder server, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // Only an explicit null context is replaced with the empty one; when no context was given,
        // null is passed on.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        final String __operation = "getServerProxy";
        // Carries the retry count between passes; __handleException receives the old count and
        // returns the new one.
        int __cnt = 0;
        // This loop ends only by the return or by an exception thrown from a handler.
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly(__operation);
                __delBase = __getDelegate(false);
                final CallbackProxyDel __del = (CallbackProxyDel)__delBase;
                return __del.getServerProxy(server, __ctx);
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

    public final static String[] ids =
            {
                    "::Ice::Object",
                    "::MOSSP::MOSSPRouter"
            };

    /**
     * Returns the argument when it is already a MOSSPRouterPrx, and otherwise a helper copied from it.
     * Null stays null.
     */
    public static MOSSPRouterPrx checkedCast(Ice.ObjectPrx __obj)
    {
        MOSSPRouterPrx __d = null;
        try
        {
            __d = (MOSSPRouterPrx) __obj;
        }
        catch(ClassCastException ex)
        {
            MOSSPRouterPrxHelper __h = new MOSSPRouterPrxHelper();
            __h.__copyFrom(__obj);
            __d = __h;
        }
        return __d;
    }

    protected Ice._ObjectDelD
    __createDelegateD()
    {
        return new CallbackProxyDelD();
    }

    protected Ice._ObjectDelM
    __createDelegateM()
    {
        return new CallbackProxyDelM();
    }

    /**
     * Passes null with explicitCtx false, so the call goes out without a context map.
     */
    public Ice.ObjectPrx
    getServerProxy(Ice.StringHolder server)
    {
        return invokeGetServerProxy(server, null, false);
    }
}
