/*
 * Finishes an asynchronous instantiateServer call through an AdminPrx; the call returns nothing,
 * so response takes no arguments and only signals success, while a user or local exception goes to
 * exception.
 */
package IceGrid;

public abstract class Callback_Admin_instantiateServer extends Ice.TwowayCallback
{
    public abstract void response();

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        try
        {
            __proxy.end_instantiateServer(__result);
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
