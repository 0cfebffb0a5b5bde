// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/**
 * One request at the servant: is() holds the parameter encapsulation as it was sent; the servant's
 * out-parameters are written plainly into os() and the adapter puts them in the reply encapsulation.
 */
public final class Incoming
{
    private final BasicStream _is;
    private final BasicStream _os;

    public Incoming(Ice.Communicator communicator, byte[] params)
    {
        _is = new BasicStream(communicator, params);
        _os = new BasicStream(communicator);
    }

    public BasicStream is()
    {
        return _is;
    }

    public BasicStream os()
    {
        return _os;
    }
}
