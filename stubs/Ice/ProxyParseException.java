// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public class ProxyParseException extends LocalException
{
    public ProxyParseException(String str)
    {
        super("cannot parse proxy " + str, null);
    }
}
