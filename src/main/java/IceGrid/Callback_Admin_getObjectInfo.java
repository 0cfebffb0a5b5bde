/*
 * Finishes an asynchronous getObjectInfo call through an AdminPrx, sending the ObjectInfo to
 * response or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getObjectInfo extends Ice.TwowayCallback
{
    public abstract void response(ObjectInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        ObjectInfo __ret = null;
        try
        {
            __ret = __proxy.end_getObjectInfo(__result);
        }
        catch(Ice.UserException ex)
        {
            exception(ex);
            // Without this return, response would run after exception with a null ObjectInfo.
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
