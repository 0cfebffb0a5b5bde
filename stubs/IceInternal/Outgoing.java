// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/**
 * One two-way request. The request is the target identity, facet, operation, mode and context, then
 * the parameters in an encapsulation that os() writes into; invoke() hands the bytes to the adapter
 * the target resolves to and reads back the reply status, then is() holds the reply encapsulation.
 */
public final class Outgoing
{
    public static final byte ReplyOK = 0;
    public static final byte ReplyUserException = 1;
    public static final byte ReplyObjectNotExist = 2;
    public static final byte ReplyOperationNotExist = 3;
    public static final byte ReplyUnknownLocalException = 4;
    public static final byte ReplyUnknownUserException = 5;
    public static final byte ReplyUnknownException = 6;

    private final Reference _reference;
    private final String _operation;
    private final BasicStream _os;
    private BasicStream _is;

    public Outgoing(Reference reference, String operation, Ice.OperationMode mode, java.util.Map<String, String> context)
    {
        reference.communicator.__checkNotDestroyed();
        _reference = reference;
        _operation = operation;
        _os = new BasicStream(reference.communicator);
        _os.writeString(reference.identity.name);
        _os.writeString(reference.identity.category);
        _os.writeString(reference.facet);
        _os.writeString(operation);
        _os.writeByte((byte)mode.ordinal());
        _os.writeSize(context == null ? 0 : context.size());
        if(context != null)
        {
            for(java.util.Map.Entry<String, String> e : context.entrySet())
            {
                _os.writeString(e.getKey());
                _os.writeString(e.getValue());
            }
        }
        _os.startWriteEncaps();
    }

    public BasicStream os()
    {
        return _os;
    }

    /** Marshalling failed: nothing was sent, the failure goes to the caller. */
    public void abort(Ice.LocalException ex)
    {
        throw ex;
    }

    /** True for a result, false for a user exception (throwUserException raises it). */
    public boolean invoke()
    {
        _os.endWriteEncaps();
        Ice.ObjectAdapter adapter = Network.resolve(_reference);
        byte[] reply = adapter.__dispatch(_reference.communicator.__connection(), _os.toByteArray());
        _reference.communicator.__checkNotDestroyed();
        BasicStream in = new BasicStream(_reference.communicator, reply);
        byte status = in.readByte();
        _is = new BasicStream(_reference.communicator, in.readBlob(reply.length - 1));
        switch(status)
        {
        case ReplyOK:
            return true;
        case ReplyUserException:
            return false;
        case ReplyObjectNotExist:
            throw new Ice.ObjectNotExistException(_reference.identity, _reference.facet, _operation);
        case ReplyOperationNotExist:
            throw new Ice.OperationNotExistException(_reference.identity, _reference.facet, _operation);
        case ReplyUnknownLocalException:
            throw new Ice.UnknownLocalException(_is.readString());
        case ReplyUnknownUserException:
            throw new Ice.UnknownUserException(_is.readString(), null);
        default:
            throw new Ice.UnknownException(_is.readString());
        }
    }

    public BasicStream is()
    {
        return _is;
    }

    public void throwUserException()
    {
        _is.startReadEncaps();
        Ice.UserException ex = _is.readUserException();
        _is.endReadEncaps();
        throw ex;
    }
}
