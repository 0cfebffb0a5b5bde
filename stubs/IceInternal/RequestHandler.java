// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/** Hands out the Outgoing of each request a marshalling delegate sends. */
public final class RequestHandler
{
    private final Reference _reference;

    public RequestHandler(Reference reference)
    {
        _reference = reference;
    }

    public Outgoing getOutgoing(String operation, Ice.OperationMode mode, java.util.Map<String, String> context)
    {
        return new Outgoing(_reference, operation, mode, context);
    }

    public void reclaimOutgoing(Outgoing out)
    {
    }
}
