/*
 * Finishes an asynchronous startServer call through an AdminPrx; response takes no value and runs
 * only on success, otherwise the user or local exception goes to exception.
 */
package IceGrid;

public abstract class Callback_Admin_startServer extends Ice.TwowayCallback
{
    public abstract void response();

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        try
        {
            __proxy.end_startServer(__result);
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
        response();
    }
}
