// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/** Failure of the runtime itself; unchecked, as the callers throw it from methods that declare nothing. */
public abstract class LocalException extends RuntimeException
{
    protected LocalException()
    {
    }

    protected LocalException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public String ice_name()
    {
        return "Ice::" + getClass().getSimpleName();
    }

    @Override
    public String toString()
    {
        String m = getMessage();
        return ice_name() + (m == null ? "" : ": " + m);
    }
}
