/*
 * Finishes an asynchronous getObjectInfosByType call through an AdminPrx; only local exceptions
 * are caught here and go to exception, while the ObjectInfo array goes to response.
 */
package IceGrid;

public abstract class Callback_Admin_getObjectInfosByType extends Ice.TwowayCallback
{
    public abstract void response(ObjectInfo[] __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ObjectInfo[] __ret = null;
        try
        {
            __ret = __proxy.end_getObjectInfosByType(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
