// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public class MarshalException extends SystemException
{
    public String reason;

    public MarshalException()
    {
    }

    public MarshalException(String reason)
    {
        super(reason);
        this.reason = reason;
    }

    @Override
    public String getMessage()
    {
        return reason;
    }
}
