/*
 * Finishes an asynchronous patchServer call through an AdminPrx, calling the argument-less
 * response on success or exception with the thrown user or local exception.
 */
package IceGrid;

public abstract class Callback_Admin_patchServer extends Ice.TwowayCallback
{
    public abstract void response();

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        try
        {
            __proxy.end_patchServer(__result);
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
        // Exceptions thrown by response itself are not caught here.
        response();
    }
}
