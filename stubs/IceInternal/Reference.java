// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/**
 * Where a proxy points: an identity, a facet and an endpoint. The endpoint is "host:port" for an
 * object adapter that listens there, "routed host:port" for an object reached through the router at
 * host:port, or null for an object reached through the communicator's default router.
 */
public final class Reference
{
    public final Ice.Communicator communicator;
    public final Ice.Identity identity;
    public final String facet;
    public final String endpoint;

    public Reference(Ice.Communicator communicator, Ice.Identity identity, String facet, String endpoint)
    {
        this.communicator = communicator;
        this.identity = identity;
        this.facet = facet == null ? "" : facet;
        this.endpoint = endpoint;
    }

    /**
     * Parses "[category/]name[:tcp -h host -p port]"; a "default" endpoint without a host means this
     * machine. Only the first endpoint counts.
     */
    public static Reference parse(Ice.Communicator communicator, String s)
    {
        String str = s.trim();
        String endpoint = null;
        int colon = str.indexOf(':');
        if(colon >= 0)
        {
            endpoint = parseEndpoint(str.substring(colon + 1));
            str = str.substring(0, colon).trim();
        }
        int slash = str.indexOf('/');
        Ice.Identity id = slash < 0 ? new Ice.Identity(str, "")
            : new Ice.Identity(str.substring(slash + 1), str.substring(0, slash));
        if(id.name.length() == 0)
        {
            throw new Ice.ProxyParseException(s);
        }
        return new Reference(communicator, id, "", endpoint);
    }

    /** "tcp -h 127.0.0.1 -p 4502 -t 10000" gives "127.0.0.1:4502". */
    public static String parseEndpoint(String s)
    {
        String[] words = s.split(":")[0].trim().split("\\s+");
        String host = "localhost";
        String port = null;
        for(int i = 1; i + 1 < words.length; ++i)
        {
            if(words[i].equals("-h"))
            {
                host = words[i + 1];
            }
            else if(words[i].equals("-p"))
            {
                port = words[i + 1];
            }
        }
        if(port == null)
        {
            throw new Ice.ProxyParseException(s);
        }
        return host + ":" + port;
    }

    /** The proxy string ("category/name:tcp -h host -p port") that parse reads back. */
    @Override
    public String toString()
    {
        if(endpoint == null || endpoint.startsWith("routed "))
        {
            return identity + (endpoint == null ? "" : " (" + endpoint + ")");
        }
        int colon = endpoint.lastIndexOf(':');
        return identity + ":tcp -h " + endpoint.substring(0, colon) + " -p " + endpoint.substring(colon + 1);
    }
}
