// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

/**
 * An exception an operation declares, carried back to the caller in the reply. The callers catch it
 * around calls that declare nothing, so it is unchecked here.
 */
public abstract class UserException extends RuntimeException
{
    protected UserException()
    {
    }

    public abstract String ice_name();

    /** Writes the members after the type; the exceptions of this tree have none. */
    public void __write(IceInternal.BasicStream os)
    {
    }

    public void __read(IceInternal.BasicStream is)
    {
    }

    @Override
    public String toString()
    {
        return ice_name();
    }
}
