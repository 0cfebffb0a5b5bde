// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Delegate that marshals each call and sends it. */
public class _ObjectDelM implements _ObjectDel
{
    protected IceInternal.RequestHandler __handler;

    public void __setup(IceInternal.Reference reference)
    {
        __handler = new IceInternal.RequestHandler(reference);
    }
}
