package routing;

import java.util.Map;

/**
 * The router session of a client that has no user yet (the "preservice" session): log in, keep it
 * alive, log out.
 */
public interface SessionRouter
{
    void login(String userId, String password, Map<String, String> context);

    void logout();

    void refresh();

    long getTimeoutSeconds();
}
