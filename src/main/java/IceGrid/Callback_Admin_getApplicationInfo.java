/*
 * Finishes an asynchronous getApplicationInfo call through an AdminPrx, sending the
 * ApplicationInfo to response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getApplicationInfo extends Ice.TwowayCallback
{
    public abstract void response(ApplicationInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        // The result must come from an AdminPrx call, since this cast sits outside the try and a
        // mismatch would not reach exception.
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ApplicationInfo __ret = null;
        try
        {
            __ret = __proxy.end_getApplicationInfo(__result);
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
