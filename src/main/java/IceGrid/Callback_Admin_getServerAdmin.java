/*
 * Finishes an asynchronous getServerAdmin call through an AdminPrx, sending the returned
 * Ice.ObjectPrx to response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getServerAdmin extends Ice.TwowayCallback
{
    public abstract void response(Ice.ObjectPrx __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        // This cast needs a result from an AdminPrx call and is not covered by the try below.
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        Ice.ObjectPrx __ret = null;
        try
        {
            __ret = __proxy.end_getServerAdmin(__result);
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
