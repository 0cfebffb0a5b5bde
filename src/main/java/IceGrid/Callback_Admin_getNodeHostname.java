/*
 * Finishes an asynchronous getNodeHostname call through an AdminPrx, sending the host name string
 * to response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getNodeHostname extends Ice.TwowayCallback
{
    public abstract void response(String __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        // Null only satisfies definite assignment; every failure path returns before response is
        // reached.
        String __ret = null;
        try
        {
            __ret = __proxy.end_getNodeHostname(__result);
        }
        catch(Ice.UserException ex)
        {
            exception(ex);
            return;
        }
        catch(Ice.LocalException ex)
        {
            exception(ex);
            return;
        }
        response(__ret);
    }
}
