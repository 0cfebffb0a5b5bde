// Stand-in for the Glacier2 part of the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers.
package Glacier2;

/** Raised by the router: the client has no session. */
public class SessionNotExistException extends Ice.UserException
{
    public SessionNotExistException()
    {
    }

    @Override
    public String ice_name()
    {
        return "Glacier2::SessionNotExistException";
    }
}
