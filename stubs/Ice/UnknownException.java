// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** A failure the servant raised that the protocol cannot carry as it is; unknown holds its text. */
public class UnknownException extends LocalException
{
    public String unknown;

    public UnknownException(String unknown)
    {
        super(unknown, null);
        this.unknown = unknown;
    }

    public UnknownException(String unknown, Throwable cause)
    {
        super(unknown, cause);
        this.unknown = unknown;
    }
}
