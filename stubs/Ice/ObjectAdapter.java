// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

import IceInternal.BasicStream;
import IceInternal.Incoming;
import IceInternal.Outgoing;
import IceInternal.Reference;

/**
 * Holds servants by identity and dispatches the requests that reach it: it listens at its endpoint,
 * or, made with a router, is reached through that router by the identities it holds.
 */
public final class ObjectAdapter
{
    private final Communicator _communicator;
    private final String _name;
    private final String _endpoint;
    private final String _routerEndpoint;
    private final java.util.Map<Identity, Ice.Object> _servants = new java.util.concurrent.ConcurrentHashMap<Identity, Ice.Object>();
    private boolean _active;

    ObjectAdapter(Communicator communicator, String name, String endpoint, String routerEndpoint)
    {
        _communicator = communicator;
        _name = name;
        _endpoint = endpoint;
        _routerEndpoint = routerEndpoint;
    }

    public String getName()
    {
        return _name;
    }

    /**
     * A second add with an identity already held silently replaces the servant in this stub,
     * unlike Ice, which throws AlreadyRegisteredException.
     */
    public ObjectPrx add(Ice.Object servant, Identity id)
    {
        _servants.put(id, servant);
        return createProxy(id);
    }

    /**
     * An identity that is not held gives null in this stub, unlike Ice, which throws
     * NotRegisteredException.
     */
    public Ice.Object remove(Identity id)
    {
        return _servants.remove(id);
    }

    public Ice.Object find(Identity id)
    {
        return id == null ? null : _servants.get(id);
    }

    public ObjectPrx createProxy(Identity id)
    {
        ObjectPrxHelperBase proxy = new ObjectPrxHelperBase();
        proxy.__setup(new Reference(_communicator, id, "", _endpoint != null ? _endpoint
                                    : _routerEndpoint == null ? null : "routed " + _routerEndpoint));
        return proxy;
    }

    public synchronized void activate()
    {
        if(_active)
        {
            return;
        }
        if(_endpoint != null)
        {
            IceInternal.Network.listen(_endpoint, this);
        }
        else if(_routerEndpoint != null)
        {
            IceInternal.Network.route(_routerEndpoint, this);
        }
        _active = true;
    }

    public synchronized void destroy()
    {
        IceInternal.Network.close(this);
        _servants.clear();
        _active = false;
    }

    /** Runs one request given as bytes and returns the reply as bytes: a status, then its body. */
    public byte[] __dispatch(Connection con, byte[] request)
    {
        BasicStream is = new BasicStream(_communicator, request);
        Current current = new Current();
        current.adapter = this;
        current.con = con;
        current.id = new Identity(is.readString(), is.readString());
        current.facet = is.readString();
        current.operation = is.readString();
        current.mode = OperationMode.values()[is.readByte(OperationMode.values().length)];
        for(int n = is.readSize(); n > 0; --n)
        {
            current.ctx.put(is.readString(), is.readString());
        }
        byte[] params = is.readRest();
        BasicStream reply = new BasicStream(_communicator);
        Ice.Object servant = find(current.id);
        if(servant == null)
        {
            reply.writeByte(Outgoing.ReplyObjectNotExist);
            return reply.toByteArray();
        }
        Incoming in = new Incoming(_communicator, params);
        try
        {
            servant.__dispatch(in, current);
            reply.writeByte(Outgoing.ReplyOK);
            reply.startWriteEncaps();
            reply.writeBlob(in.os().toByteArray());
            reply.endWriteEncaps();
        }
        catch(UserException ex)
        {
            reply = new BasicStream(_communicator);
            reply.writeByte(Outgoing.ReplyUserException);
            reply.startWriteEncaps();
            reply.writeUserException(ex);
            reply.endWriteEncaps();
        }
        catch(ObjectNotExistException ex)
        {
            reply = new BasicStream(_communicator);
            reply.writeByte(Outgoing.ReplyObjectNotExist);
        }
        catch(OperationNotExistException ex)
        {
            reply = new BasicStream(_communicator);
            reply.writeByte(Outgoing.ReplyOperationNotExist);
        }
        catch(LocalException ex)
        {
            reply = new BasicStream(_communicator);
            reply.writeByte(Outgoing.ReplyUnknownLocalException);
            reply.writeString(ex.toString());
        }
        catch(RuntimeException ex)
        {
            ex.printStackTrace();
            reply = new BasicStream(_communicator);
            reply.writeByte(Outgoing.ReplyUnknownException);
            reply.writeString(ex.toString());
        }
        return reply.toByteArray();
    }
}
