// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-process network: object adapters listen here under "host:port"; adapters made with a router
 * are reachable under that router's "host:port" by the identities they hold. A request is handed over
 * as bytes and the reply comes back as bytes.
 */
public final class Network
{
    private static final Map<String, Ice.ObjectAdapter> _listening = new HashMap<String, Ice.ObjectAdapter>();
    private static final Map<String, List<Ice.ObjectAdapter>> _routed = new HashMap<String, List<Ice.ObjectAdapter>>();

    private Network()
    {
    }

    public static synchronized void listen(String endpoint, Ice.ObjectAdapter adapter)
    {
        if(_listening.containsKey(endpoint))
        {
            throw new Ice.SocketException("address already in use: " + endpoint);
        }
        _listening.put(endpoint, adapter);
    }

    public static synchronized void route(String routerEndpoint, Ice.ObjectAdapter adapter)
    {
        List<Ice.ObjectAdapter> l = _routed.get(routerEndpoint);
        if(l == null)
        {
            l = new ArrayList<Ice.ObjectAdapter>();
            _routed.put(routerEndpoint, l);
        }
        l.add(adapter);
    }

    public static synchronized void close(Ice.ObjectAdapter adapter)
    {
        _listening.values().remove(adapter);
        for(List<Ice.ObjectAdapter> l : _routed.values())
        {
            l.remove(adapter);
        }
    }

    /** The adapter a request for ref goes to; ConnectFailedException when nothing listens there. */
    static Ice.ObjectAdapter resolve(Reference ref)
    {
        String endpoint = ref.endpoint;
        if(endpoint == null)
        {
            Reference router = ref.communicator.__defaultRouterReference();
            if(router == null || router.endpoint == null)
            {
                throw new Ice.ConnectFailedException(ref.toString());
            }
            endpoint = router.endpoint;
        }
        synchronized(Network.class)
        {
            if(endpoint.startsWith("routed "))
            {
                String routerEndpoint = endpoint.substring(7);
                if(!_listening.containsKey(routerEndpoint))
                {
                    throw new Ice.ConnectFailedException(routerEndpoint);
                }
                List<Ice.ObjectAdapter> l = _routed.get(routerEndpoint);
                for(int i = 0; l != null && i < l.size(); ++i)
                {
                    if(l.get(i).find(ref.identity) != null)
                    {
                        return l.get(i);
                    }
                }
                throw new Ice.ObjectNotExistException(ref.identity, ref.facet, "");
            }
            Ice.ObjectAdapter adapter = _listening.get(endpoint);
            if(adapter == null)
            {
                throw new Ice.ConnectFailedException(endpoint);
            }
            return adapter;
        }
    }
}
