/*
 * Finishes an asynchronous getNodeProcessorSocketCount call through an AdminPrx, sending the int
 * count to response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getNodeProcessorSocketCount extends Ice.TwowayCallback
{
    public abstract void response(int __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        // A 0 from a failed call never reaches response, because both catch blocks return first.
        int __ret = 0;
        try
        {
            __ret = __proxy.end_getNodeProcessorSocketCount(__result);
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
