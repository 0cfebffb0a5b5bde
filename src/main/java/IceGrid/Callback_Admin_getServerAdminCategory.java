/*
 * Finishes an asynchronous getServerAdminCategory call through an AdminPrx, sending the category
 * string to response; only local exceptions are caught, and they go to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getServerAdminCategory extends Ice.TwowayCallback
{
    public abstract void response(String __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        String __ret = null;
        try
        {
            __ret = __proxy.end_getServerAdminCategory(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
