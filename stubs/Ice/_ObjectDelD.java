// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Delegate that runs each call on the collocated servant. */
public class _ObjectDelD implements _ObjectDel
{
    private IceInternal.Reference __reference;

    public void __setup(IceInternal.Reference reference)
    {
        __reference = reference;
    }

    protected void __initCurrent(Current current, String op, OperationMode mode, java.util.Map<String, String> context)
    {
        current.adapter = __reference.communicator.__findCollocated(__reference.identity);
        current.con = null;
        current.id = __reference.identity;
        current.facet = __reference.facet;
        current.operation = op;
        current.mode = mode;
        current.ctx = context != null ? context : new java.util.HashMap<String, String>();
    }
}
