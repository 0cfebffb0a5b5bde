/*
 * Finishes an asynchronous pingNode call through an AdminPrx, sending the boolean reply to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_pingNode extends Ice.TwowayCallback
{
    public abstract void response(boolean __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        // The false placeholder never reaches response after a failure, because both handlers
        // return first.
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_pingNode(__result);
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
