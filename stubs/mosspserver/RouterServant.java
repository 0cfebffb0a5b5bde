// Stand-in for the MOSSP backend (the real server cannot be had): its Glacier2-style session router, which
// keeps one session per client connection (service sessions of BusinessSession, preservice ones of AltUploadTarget).
package mosspserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import IceInternal.BasicStream;

/**
 * The router: createSession (context SessionType = service | preservice, HomeMosspID), getCategoryForClient,
 * getSessionTimeout, refreshSession, destroySession. The caller is known by its connection (Current.con).
 * A session not used for longer than the session timeout is gone (its client's callback hears destroySession);
 * refreshSession and destroySession then throw SessionNotExistException.
 */
final class RouterServant extends ServantBase
{
    private final Map<Ice.Connection, SessionServant> _sessions = new HashMap<Ice.Connection, SessionServant>();
    private final Map<Ice.Connection, String> _categories = new HashMap<Ice.Connection, String>();

    RouterServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::Ice::Router", "::Glacier2::Router");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        if(op.equals("createSession"))
        {
            String userId = in.readString();
            in.readString(); // password: the client sends none; a service session is proved by its voucher
            out.writeProxy(createSession(current, userId));
        }
        else if(op.equals("getCategoryForClient"))
        {
            synchronized(this)
            {
                String category = _categories.get(current.con);
                if(category == null)
                {
                    category = UUID.randomUUID().toString();
                    _categories.put(current.con, category);
                }
                out.writeString(category);
            }
        }
        else if(op.equals("getSessionTimeout"))
        {
            out.writeLong(server.sessionTimeoutSeconds);
        }
        else if(op.equals("refreshSession"))
        {
            if(sessionOf(current.con) == null)
            {
                throw new Glacier2.SessionNotExistException();
            }
        }
        else if(op.equals("destroySession"))
        {
            SessionServant s = sessionOf(current.con);
            if(s == null)
            {
                throw new Glacier2.SessionNotExistException();
            }
            destroy(s);
        }
        else
        {
            return false;
        }
        return true;
    }

    private synchronized Ice.ObjectPrx createSession(Ice.Current current, String userId)
    {
        if(sessionOf(current.con) != null)
        {
            throw new Glacier2.CannotCreateSessionException("session exists");
        }
        String type = current.ctx.get("SessionType");
        if(!"service".equals(type) && !"preservice".equals(type))
        {
            throw new Glacier2.CannotCreateSessionException("unknown session type: " + type);
        }
        if(type.equals("service") && userId.length() == 0)
        {
            throw new Glacier2.PermissionDeniedException("a service session needs a user id");
        }
        SessionServant s = new SessionServant(server, current.con, type, userId, current.ctx.get("HomeMosspID"));
        _sessions.put(current.con, s);
        System.out.println("[mosspserver] " + type + " session " + s.identity.name + (userId.length() == 0 ? "" : " for " + userId));
        return server.adapter.add(s, s.identity);
    }

    /** The live session of a connection, or null; a session found alive counts as used now. */
    synchronized SessionServant sessionOf(Ice.Connection con)
    {
        SessionServant s = _sessions.get(con);
        if(s == null)
        {
            return null;
        }
        long now = System.currentTimeMillis();
        if(now - s.lastUsed > server.sessionTimeoutSeconds * 1000)
        {
            System.out.println("[mosspserver] session " + s.identity.name + " timed out");
            destroy(s);
            // The client hears of it through its callback (destroySession, no parameters), if it still listens.
            final Ice.ObjectPrx cb = s.callback;
            if(cb != null)
            {
                server.schedule(0, new Runnable()
                {
                    public void run()
                    {
                        server.callback(cb, "destroySession", new byte[0]);
                    }
                });
            }
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    synchronized void destroy(SessionServant s)
    {
        if(_sessions.get(s.con) == s)
        {
            _sessions.remove(s.con);
        }
        server.adapter.remove(s.identity);
    }

    /**
     * The callback proxies of the live sessions logged in as userId (of every live session with a callback
     * when userId is null).
     */
    synchronized List<Ice.ObjectPrx> callbacks(String userId)
    {
        List<Ice.ObjectPrx> l = new ArrayList<Ice.ObjectPrx>();
        long now = System.currentTimeMillis();
        for(SessionServant s : _sessions.values())
        {
            if(s.callback != null && now - s.lastUsed <= server.sessionTimeoutSeconds * 1000
               && (userId == null || userId.equals(s.loggedUser)))
            {
                l.add(s.callback);
            }
        }
        return l;
    }
}
