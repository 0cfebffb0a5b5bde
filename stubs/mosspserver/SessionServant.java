// Stand-in for the MOSSP backend (the real server cannot be had): one router session of a client, which holds the
// client's callback proxy and, once a voucher from userLoginV2 is set, the user it is logged in as.
package mosspserver;

import java.util.UUID;

import IceInternal.BasicStream;

/**
 * The MOSSP session ("session/<uuid>"): setCallback stores the client's callback proxy, setUserVoucher answers
 * needLogin = false only for a voucher this server issued at userLoginV2 (for the session's user), destroy ends it.
 */
final class SessionServant extends ServantBase
{
    final Ice.Identity identity = new Ice.Identity(UUID.randomUUID().toString(), "session");
    final Ice.Connection con;
    final String type;
    final String userId;
    final String homeMosspId;
    volatile Ice.ObjectPrx callback;
    volatile String loggedUser;
    long lastUsed = System.currentTimeMillis();

    SessionServant(MosspServer server, Ice.Connection con, String type, String userId, String homeMosspId)
    {
        super(server, "::Ice::Object", "::Glacier2::Session", "::MOSSP::MOSSPSession");
        this.con = con;
        this.type = type;
        this.userId = userId;
        this.homeMosspId = homeMosspId;
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        if(op.equals("setCallback"))
        {
            callback = in.readProxy();
        }
        else if(op.equals("setUserVoucher"))
        {
            String voucher = in.readString();
            String owner;
            synchronized(state)
            {
                owner = state.loginVouchers.get(voucher);
            }
            boolean needLogin = owner == null || userId.length() != 0 && !owner.equals(userId);
            if(!needLogin)
            {
                loggedUser = owner;
            }
            out.writeBool(needLogin);
        }
        else if(op.equals("destroy"))
        {
            server.router.destroy(this);
        }
        else
        {
            return false;
        }
        return true;
    }
}
