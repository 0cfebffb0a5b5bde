/*
 * Finishes an asynchronous getRegistryInfo call through an AdminPrx, sending the RegistryInfo to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getRegistryInfo extends Ice.TwowayCallback
{
    public abstract void response(RegistryInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        RegistryInfo __ret = null;
        try
        {
            __ret = __proxy.end_getRegistryInfo(__result);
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
        // Reached only when end_getRegistryInfo returned without throwing, so the value is never
        // the null placeholder from a failure.
        response(__ret);
    }
}
