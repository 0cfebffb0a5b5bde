// Stand-in for the Glacier2 part of the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers.
package Glacier2;

/** The session router a client reaches its servers through. */
public interface RouterPrx extends Ice.RouterPrx
{
    Ice.ObjectPrx createSession(String userId, String password, java.util.Map<String, String> context);

    String getCategoryForClient();

    long getSessionTimeout();

    void refreshSession();

    void destroySession();
}
