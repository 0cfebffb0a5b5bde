/*
 * Finishes an asynchronous removeApplication call through an AdminPrx, calling the argument-less
 * response on success or exception with the thrown user or local exception.
 */
package IceGrid;

public abstract class Callback_Admin_removeApplication extends Ice.TwowayCallback
{
    public abstract void response();

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        // The cast needs a result from an AdminPrx call and is outside the try, so a mismatch
        // skips exception.
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        try
        {
            __proxy.end_removeApplication(__result);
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
