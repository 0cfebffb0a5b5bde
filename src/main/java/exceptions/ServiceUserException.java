package exceptions;

/**
 * The user exception the MOSSP services declare: a request the service refuses. Every delegate
 * passes it through to the caller unchanged.
 */
public class ServiceUserException extends Ice.UserException
{
    public ServiceUserException()
    {
    }

    @Override
    public String ice_name()
    {
        return "MOSSP::ServiceUserException";
    }
}
