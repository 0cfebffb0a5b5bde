// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** A user exception the operation does not declare. */
public class UnknownUserException extends UnknownException
{
    public UnknownUserException(String unknown, Throwable cause)
    {
        super(unknown, cause);
    }
}
