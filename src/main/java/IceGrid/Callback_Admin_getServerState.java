/*
 * Finishes an asynchronous getServerState call through an AdminPrx, sending the ServerState to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getServerState extends Ice.TwowayCallback
{
    public abstract void response(ServerState __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        // The result must belong to an AdminPrx call; this cast is outside the try, so a mismatch
        // skips exception.
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ServerState __ret = null;
        try
        {
            __ret = __proxy.end_getServerState(__result);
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
