// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/**
 * Carries a local failure from a delegate to its proxy, with whether the request may be sent again.
 * Unchecked: the proxies catch it around delegate calls that declare nothing.
 */
public final class LocalExceptionWrapper extends RuntimeException
{
    private final Ice.LocalException _ex;
    private final boolean _retry;

    public LocalExceptionWrapper(Ice.LocalException ex, boolean retry)
    {
        super(ex);
        _ex = ex;
        _retry = retry;
    }

    public Ice.LocalException get()
    {
        return _ex;
    }

    public boolean retry()
    {
        return _retry;
    }

    /** What a collocated call raised, as the caller of a remote call would see it. */
    public static void throwWrapper(Throwable ex)
    {
        if(ex instanceof Ice.UserException)
        {
            throw new LocalExceptionWrapper(new Ice.UnknownUserException(((Ice.UserException)ex).ice_name(), ex), false);
        }
        if(ex instanceof Ice.LocalException)
        {
            if(ex instanceof Ice.UnknownException || ex instanceof Ice.ObjectNotExistException
               || ex instanceof Ice.OperationNotExistException)
            {
                throw new LocalExceptionWrapper((Ice.LocalException)ex, false);
            }
            throw new LocalExceptionWrapper(new Ice.UnknownLocalException(ex.toString()), false);
        }
        throw new LocalExceptionWrapper(new Ice.UnknownException(ex.toString(), ex), false);
    }
}
