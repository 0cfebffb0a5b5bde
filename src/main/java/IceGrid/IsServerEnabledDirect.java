/*
 * Asks an in-process Admin servant whether the server with the stored id is enabled. run casts its
 * argument to Admin, calls isServerEnabled, and writes the boolean into the supplied
 * BooleanHolder.
 */
package IceGrid;

import Ice.BooleanHolder;
import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class IsServerEnabledDirect extends Direct
{
    IsServerEnabledDirect(_AdminDelD servant, Current __current, Current current,
                          BooleanHolder result, String id)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _result = result;
        _id = id;
    }

    public DispatchStatus
    run(Ice.Object __obj)
    {
        Admin __servant = null;
        try
        {
            __servant = (Admin)__obj;
        }
        catch(ClassCastException ex)
        {
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            // The BooleanHolder is set only on a normal return. A UserException is stored via
            // setUserException and reported as DispatchUserException.
            _result.value = __servant.isServerEnabled(_id, _current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final BooleanHolder _result;
    final String _id;
}
