/*
 * Finishes an asynchronous pingRegistry call through an AdminPrx, sending the boolean reply to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_pingRegistry extends Ice.TwowayCallback
{
    public abstract void response(boolean __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_pingRegistry(__result);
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
        // Runs only after end_pingRegistry returns without throwing, so the boolean passed here
        // came from that call.
        response(__ret);
    }
}
