/*
 * Retrieves a server's information by id from an in-process Admin servant. The result is written
 * into a ServerInfoHolder because run's return value only says how the dispatch ended.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetServerInfoDirect extends Direct
{
    GetServerInfoDirect(_AdminDelD servant, Current __current, Current current,
                        ServerInfoHolder result, String id)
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
            // A failed Admin cast is reported as OperationNotExistException, not as a user
            // exception.
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            _result.value = __servant.getServerInfo(_id, _current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            // The user exception is handed to the base class rather than rethrown.
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final ServerInfoHolder _result;
    final String _id;
}
