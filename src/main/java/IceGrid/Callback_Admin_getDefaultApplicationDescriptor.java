/*
 * Finishes an asynchronous getDefaultApplicationDescriptor call through an AdminPrx, sending the
 * descriptor to response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getDefaultApplicationDescriptor extends Ice.TwowayCallback
{
    public abstract void response(ApplicationDescriptor __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ApplicationDescriptor __ret = null;
        try
        {
            __ret = __proxy.end_getDefaultApplicationDescriptor(__result);
        }
        catch(Ice.UserException ex)
        {
            exception(ex);
            // Returning here keeps response from also running with the null placeholder after a
            // failure.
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
