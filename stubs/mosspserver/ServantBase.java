// Stand-in for the MOSSP backend (the real server cannot be had): the common part of its servants, which take
// each request as the bytes the client's delegates wrote and answer with the bytes the client's readers expect.
package mosspserver;

import java.util.Arrays;

import IceInternal.BasicStream;

/**
 * A servant of the backend stand-in: it answers the four ice_ operations itself and hands every other
 * operation, with its parameters as a stream, to dispatch(). Each request must be read to its last byte.
 */
abstract class ServantBase extends Ice.Blobject
{
    final MosspServer server;
    final State state;
    private final String[] _ids;

    ServantBase(MosspServer server, String... ids)
    {
        this.server = server;
        this.state = server.state;
        _ids = ids;
    }

    /** Reads the parameters of op from in and writes its out-values to out; false for an unknown operation. */
    abstract boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current);

    @Override
    public boolean ice_invoke(byte[] inParams, Ice.ByteSeqHolder outParams, Ice.Current current)
    {
        BasicStream in = new BasicStream(server.communicator, inParams);
        BasicStream out = new BasicStream(server.communicator);
        // Any request keeps the caller's router session alive (or finds it timed out).
        server.router.sessionOf(current.con);
        if(current.operation.equals("ice_isA"))
        {
            out.writeBool(Arrays.asList(_ids).contains(in.readString()));
        }
        else if(current.operation.equals("ice_id"))
        {
            out.writeString(_ids[_ids.length - 1]);
        }
        else if(current.operation.equals("ice_ids"))
        {
            out.writeStringSeq(_ids);
        }
        else if(!current.operation.equals("ice_ping") && !dispatch(current.operation, in, out, current))
        {
            throw new Ice.OperationNotExistException(current.id, current.facet, current.operation);
        }
        int left = in.readRest().length;
        if(left != 0)
        {
            throw new Ice.MarshalException(current.operation + ": " + left + " request bytes not read");
        }
        outParams.value = out.toByteArray();
        return true;
    }

    /**
     * 0 when the caller's session is logged in (setUserVoucher accepted) as userId; 401 when it is not
     * logged in, 402 when it is logged in as another user. The client answers both by logging in again.
     */
    int checkUser(Ice.Current current, String userId)
    {
        SessionServant s = server.router.sessionOf(current.con);
        if(s == null || s.loggedUser == null)
        {
            return 401;
        }
        return s.loggedUser.equals(userId) ? 0 : 402;
    }
}
