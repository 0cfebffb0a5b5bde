// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Nothing listens at the endpoint. */
public class ConnectFailedException extends LocalException
{
    public ConnectFailedException(String endpoint)
    {
        super("no object adapter at " + endpoint, null);
    }
}
