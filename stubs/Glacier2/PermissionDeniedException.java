// Stand-in for the Glacier2 part of the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers.
package Glacier2;

/** Raised by the router: the router refused the client. */
public class PermissionDeniedException extends Ice.UserException
{
    public String reason = "";

    public PermissionDeniedException()
    {
    }

    public PermissionDeniedException(String reason)
    {
        this.reason = reason;
    }

    @Override
    public String ice_name()
    {
        return "Glacier2::PermissionDeniedException";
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
