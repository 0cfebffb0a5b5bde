/*
 * Finishes an asynchronous getServerInfo call through an AdminPrx, sending the ServerInfo to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getServerInfo extends Ice.TwowayCallback
{
    public abstract void response(ServerInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ServerInfo __ret = null;
        try
        {
            __ret = __proxy.end_getServerInfo(__result);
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
        // Called outside the try, so an exception thrown by response is not routed to exception.
        response(__ret);
    }
}
