/*
 * Finishes an asynchronous getAllServerIds call through an AdminPrx, giving the server id array to
 * response or a local exception to exception, never both.
 */
package IceGrid;

public abstract class Callback_Admin_getAllServerIds extends Ice.TwowayCallback
{
    public abstract void response(String[] __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        String[] __ret = null;
        try
        {
            __ret = __proxy.end_getAllServerIds(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
