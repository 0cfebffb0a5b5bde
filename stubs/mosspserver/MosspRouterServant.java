// Stand-in for the MOSSP backend (the real server cannot be had): its "mossp.router" object, which hands a
// client a fresh token and the proxy of the router to use.
package mosspserver;

import java.util.UUID;

import IceInternal.BasicStream;

/** getServerProxy -> (token, router proxy); the token is remembered and checked at userAccountInitV1. */
final class MosspRouterServant extends ServantBase
{
    MosspRouterServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::MOSSP::MOSSPRouter");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        if(!op.equals("getServerProxy"))
        {
            return false;
        }
        String token = UUID.randomUUID().toString();
        synchronized(state)
        {
            state.routerTokens.add(token);
        }
        // The out parameter (token) comes before the return value (the proxy).
        out.writeString(token);
        out.writeProxy(server.adapter.createProxy(server.routerId));
        return true;
    }
}
