// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

import IceInternal.BasicStream;
import IceInternal.Incoming;

/** Base of servants: the four ice_ operations every object answers, and the mode check. */
public abstract class ObjectImpl implements Object
{
    private static final String[] __ids = { "::Ice::Object" };
    private static final String[] __all = { "ice_id", "ice_ids", "ice_isA", "ice_ping" };

    public ObjectImpl()
    {
    }

    public String ice_id()
    {
        return __ids[0];
    }

    public String ice_id(Current current)
    {
        return ice_id();
    }

    public String[] ice_ids()
    {
        return __ids;
    }

    public String[] ice_ids(Current current)
    {
        return ice_ids();
    }

    public boolean ice_isA(String s)
    {
        return java.util.Arrays.asList(ice_ids()).contains(s);
    }

    public boolean ice_isA(String s, Current current)
    {
        return ice_isA(s);
    }

    public void ice_ping(Current current)
    {
    }

    /** A Nonmutating request may reach an Idempotent operation; any other difference is refused. */
    public static void __checkMode(OperationMode expected, OperationMode received)
    {
        // A null expected mode is refused here, whereas Ice first takes a null expected mode as
        // Normal, so only a Normal request passes it there.
        if(expected != received && !(expected == OperationMode.Idempotent && received == OperationMode.Nonmutating))
        {
            throw new MarshalException("unexpected operation mode: expected " + expected + ", received " + received);
        }
    }

    public static DispatchStatus ___ice_isA(Ice.Object __obj, Incoming in, Current current)
    {
        BasicStream is = in.is();
        is.startReadEncaps();
        String id = is.readString();
        is.endReadEncaps();
        in.os().writeBool(__obj.ice_isA(id, current));
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_ping(Ice.Object __obj, Incoming in, Current current)
    {
        in.is().skipEmptyEncaps();
        __obj.ice_ping(current);
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_ids(Ice.Object __obj, Incoming in, Current current)
    {
        in.is().skipEmptyEncaps();
        in.os().writeStringSeq(__obj.ice_ids(current));
        return DispatchStatus.DispatchOK;
    }

    public static DispatchStatus ___ice_id(Ice.Object __obj, Incoming in, Current current)
    {
        in.is().skipEmptyEncaps();
        in.os().writeString(__obj.ice_id(current));
        return DispatchStatus.DispatchOK;
    }

    public DispatchStatus __dispatch(Incoming in, Current current)
    {
        switch(java.util.Arrays.binarySearch(__all, current.operation))
        {
        case 0:
            return ___ice_id(this, in, current);
        case 1:
            return ___ice_ids(this, in, current);
        case 2:
            return ___ice_isA(this, in, current);
        case 3:
            return ___ice_ping(this, in, current);
        default:
            throw new OperationNotExistException(current.id, current.facet, current.operation);
        }
    }

    public DispatchStatus __collocDispatch(IceInternal.Direct request)
    {
        return request.run(this);
    }

    public void __write(BasicStream os)
    {
        os.writeTypeId(__ids[0]);
        os.startWriteSlice();
        os.writeSize(0);
        os.endWriteSlice();
    }

    public void __read(BasicStream is, boolean rid)
    {
        if(rid)
        {
            is.readTypeId();
        }
        is.startReadSlice();
        is.readSize();
        is.endReadSlice();
    }

    public void __write(OutputStream os)
    {
        throw new MarshalException("type ::Ice::Object was not generated with stream support");
    }

    public void __read(InputStream is, boolean rid)
    {
        throw new MarshalException("type ::Ice::Object was not generated with stream support");
    }
}
