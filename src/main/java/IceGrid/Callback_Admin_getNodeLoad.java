/*
 * Finishes an asynchronous getNodeLoad call through an AdminPrx, sending the LoadInfo to response
 * or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getNodeLoad extends Ice.TwowayCallback
{
    public abstract void response(LoadInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        // The cast requires a result from an AdminPrx call; it runs before the try, so a mismatch
        // escapes both handlers.
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        LoadInfo __ret = null;
        try
        {
            __ret = __proxy.end_getNodeLoad(__result);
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
