/*
 * Finishes an asynchronous getSliceChecksums call through an AdminPrx, passing the returned raw
 * Map to response; only local exceptions are caught, and they go to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getSliceChecksums extends Ice.TwowayCallback
{
    public abstract void response(java.util.Map __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        java.util.Map __ret = null;
        try
        {
            __ret = __proxy.end_getSliceChecksums(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
