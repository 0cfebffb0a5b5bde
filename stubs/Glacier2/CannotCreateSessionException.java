// Stand-in for the Glacier2 part of the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers.
package Glacier2;

/** Raised by the router: the session could not be created. */
public class CannotCreateSessionException extends Ice.UserException
{
    public String reason = "";

    public CannotCreateSessionException()
    {
    }

    public CannotCreateSessionException(String reason)
    {
        this.reason = reason;
    }

    @Override
    public String ice_name()
    {
        return "Glacier2::CannotCreateSessionException";
    }

    @Override
    public void __write(IceInternal.BasicStream os)
    {
        os.writeString(reason);
    }

    @Override
    public void __read(IceInternal.BasicStream is)
    {
        reason = is.readString();
    }
}
