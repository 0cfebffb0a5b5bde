/*
 * Retrieves a server's state by id from an in-process Admin servant. run casts its argument to
 * Admin, calls getServerState with the stored id and Current, and stores the state in the
 * ServerStateHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetServerStateDirect extends Direct
{
    GetServerStateDirect(_AdminDelD servant, Current __current, Current current,
                         ServerStateHolder result, String id)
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
            // Success yields DispatchOK. A UserException leaves the holder untouched and is
            // recorded with setUserException.
            _result.value = __servant.getServerState(_id, _current);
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
    final ServerStateHolder _result;
    final String _id;
}
