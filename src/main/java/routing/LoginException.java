package routing;

/** Raised by the router: the router could not create the session. */
public class LoginException extends Ice.UserException
{
    public String reason;

    public LoginException(String reason)
    {
        this.reason = reason;
    }

    @Override
    public String ice_name()
    {
        return "routing::LoginException";
    }
}
