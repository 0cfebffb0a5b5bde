// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package IceInternal;

/**
 * One collocated call: it finds the servant the current names in its adapter, and the caller's
 * subclass runs the operation on it with no marshalling.
 */
public abstract class Direct
{
    private final Ice.Current _current;
    private final Ice.Object _servant;
    private Ice.UserException _userException;

    public Direct(Ice.Current current)
    {
        _current = current;
        _servant = current.adapter == null ? null : current.adapter.find(current.id);
        if(_servant == null)
        {
            throw new Ice.ObjectNotExistException(current.id, current.facet, current.operation);
        }
    }

    public abstract Ice.DispatchStatus run(Ice.Object servant);

    public Ice.Object servant()
    {
        return _servant;
    }

    public void setUserException(Ice.UserException ex)
    {
        _userException = ex;
    }

    public void throwUserException()
    {
        throw _userException;
    }

    public void destroy()
    {
    }
}
