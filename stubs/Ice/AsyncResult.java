// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** The pending or finished result of an asynchronous call, and the proxy it was made on. */
public class AsyncResult
{
    private final ObjectPrx _proxy;

    public AsyncResult(ObjectPrx proxy)
    {
        _proxy = proxy;
    }

    public ObjectPrx getProxy()
    {
        return _proxy;
    }
}
