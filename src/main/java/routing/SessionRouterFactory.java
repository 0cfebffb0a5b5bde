/*
 * Adapts a plain Ice router proxy to SessionRouter by copying it into a Glacier2 router proxy
 * helper and forwarding each method to the matching Glacier2 session operation. Login turns
 * CannotCreateSessionException into LoginException and PermissionDeniedException into
 * AuthException, carrying the router's reason across; logout and refresh turn
 * SessionNotExistException into SessionException. Each returned SessionRouter captures one helper,
 * so all its calls go to the same router.
 */
package routing;

import java.util.Map;

/**
 * Makes the SessionRouter of a router proxy. It is the Glacier2 router: login creates the session,
 * refresh keeps it alive, logout destroys it, and the router's refusals come out as this package's
 * exceptions.
 */
public final class SessionRouterFactory
{
    /**
     * Not instantiable; create is the only entry point.
     */
    private SessionRouterFactory()
    {
    }

    public static SessionRouter create(Ice.RouterPrx routerPrx)
    {
        final Glacier2.RouterPrxHelper router = new Glacier2.RouterPrxHelper();
        // The helper takes over the given proxy by copying, not by a checked cast, so building it
        // sends nothing to the router.
        router.__copyFrom(routerPrx);
        return new SessionRouter()
        {
            public void login(String userId, String password, Map<String, String> context)
            {
                try
                {
                    // The session proxy that createSession returns is dropped; callers learn only
                    // success or one of the mapped exceptions.
                    router.createSession(userId, password, context);
                }
                catch(Glacier2.CannotCreateSessionException ex)
                {
                    throw new LoginException(ex.reason);
                }
                catch(Glacier2.PermissionDeniedException ex)
                {
                    throw new AuthException(ex.reason);
                }
            }

            public void logout()
            {
                try
                {
                    router.destroySession();
                }
                catch(Glacier2.SessionNotExistException ex)
                {
                    throw new SessionException();
                }
            }

            public void refresh()
            {
                try
                {
                    router.refreshSession();
                }
                catch(Glacier2.SessionNotExistException ex)
                {
                    throw new SessionException();
                }
            }

            public long getTimeoutSeconds()
            {
                return router.getSessionTimeout();
            }
        };
    }
}
