// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

import IceInternal.Reference;

/**
 * One runtime instance. Its calls go out over one connection of its own; after destroy() its
 * adapters are gone and every call fails with CommunicatorDestroyedException.
 */
public final class Communicator
{
    private final Properties _properties;
    private final java.util.List<ObjectAdapter> _adapters = new java.util.ArrayList<ObjectAdapter>();
    private final Connection _connection = new Connection()
    {
        @Override
        public String toString()
        {
            return "connection of " + Communicator.this;
        }
    };
    private boolean _destroyed;

    Communicator(Properties properties)
    {
        _properties = properties;
    }

    public ObjectPrx stringToProxy(String str)
    {
        __checkNotDestroyed();
        ObjectPrxHelperBase proxy = new ObjectPrxHelperBase();
        proxy.__setup(Reference.parse(this, str));
        return proxy;
    }

    /** The router named by Ice.Default.Router, or null. */
    public RouterPrx getDefaultRouter()
    {
        __checkNotDestroyed();
        String s = _properties.getProperty("Ice.Default.Router");
        return s.length() == 0 ? null : RouterPrxHelper.uncheckedCast(stringToProxy(s));
    }

    /** An adapter whose objects the peers of the router reach through it. */
    public synchronized ObjectAdapter createObjectAdapterWithRouter(String name, RouterPrx router)
    {
        __checkNotDestroyed();
        ObjectAdapter a = new ObjectAdapter(this, name, null, ((ObjectPrxHelperBase)router).__reference().endpoint);
        _adapters.add(a);
        return a;
    }

    /** An adapter listening at its endpoint ("tcp -h host -p port"). */
    public synchronized ObjectAdapter createObjectAdapterWithEndpoints(String name, String endpoints)
    {
        __checkNotDestroyed();
        ObjectAdapter a = new ObjectAdapter(this, name, Reference.parseEndpoint(endpoints), null);
        _adapters.add(a);
        return a;
    }

    public void destroy()
    {
        java.util.List<ObjectAdapter> adapters;
        synchronized(this)
        {
            if(_destroyed)
            {
                return;
            }
            _destroyed = true;
            adapters = new java.util.ArrayList<ObjectAdapter>(_adapters);
            _adapters.clear();
        }
        for(ObjectAdapter a : adapters)
        {
            a.destroy();
        }
    }

    public synchronized void __checkNotDestroyed()
    {
        if(_destroyed)
        {
            throw new CommunicatorDestroyedException();
        }
    }

    public Connection __connection()
    {
        return _connection;
    }

    public Reference __defaultRouterReference()
    {
        String s = _properties.getProperty("Ice.Default.Router");
        return s.length() == 0 ? null : Reference.parse(this, s);
    }

    /** The adapter of this communicator that holds the identity, or null. */
    public synchronized ObjectAdapter __findCollocated(Identity id)
    {
        for(ObjectAdapter a : _adapters)
        {
            if(a.find(id) != null)
            {
                return a;
            }
        }
        return null;
    }
}
