/*
 * Finishes an asynchronous isServerEnabled call through an AdminPrx, sending the boolean to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_isServerEnabled extends Ice.TwowayCallback
{
    public abstract void response(boolean __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        // false is never reported for a failed call, since each catch block returns before
        // response.
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_isServerEnabled(__result);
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
