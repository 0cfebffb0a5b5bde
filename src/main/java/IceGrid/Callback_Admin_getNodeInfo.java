/*
 * Finishes an asynchronous getNodeInfo call through an AdminPrx, sending the NodeInfo to response
 * or a user or local exception to exception.
 */
package IceGrid;

public abstract class Callback_Admin_getNodeInfo extends Ice.TwowayCallback
{
    public abstract void response(NodeInfo __ret);

    public abstract void exception(Ice.UserException ex);

    public final void __completed(Ice.AsyncResult __result)
    {
        AdminPrx __proxy = (AdminPrx)__result.getProxy();
        NodeInfo __ret = null;
        try
        {
            __ret = __proxy.end_getNodeInfo(__result);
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
        // response sits outside the try, so anything it throws is not passed to exception.
        response(__ret);
    }
}
