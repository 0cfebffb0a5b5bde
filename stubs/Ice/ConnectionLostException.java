// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** The peer went away while the request was in flight. */
public class ConnectionLostException extends LocalException
{
    public ConnectionLostException(String message)
    {
        super(message, null);
    }
}
