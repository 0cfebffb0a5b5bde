package routing;

/** Raised by the router: the router refused the client. */
public class AuthException extends Ice.UserException
{
    public String reason;

    public AuthException(String reason)
    {
        this.reason = reason;
    }

    @Override
    public String ice_name()
    {
        return "routing::AuthException";
    }
}
