package routing;

/** Raised by the router: the client has no session. */
public class SessionException extends Ice.UserException
{
    public SessionException()
    {
    }

    @Override
    public String ice_name()
    {
        return "routing::SessionException";
    }
}
