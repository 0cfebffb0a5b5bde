/*
 * Asks an in-process Admin servant for a server's process id. run casts its argument to Admin,
 * calls getServerPid with the stored server id, and writes the int into the supplied IntHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.IntHolder;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetServerPidDirect extends Direct
{
    GetServerPidDirect(_AdminDelD servant, Current __current, Current current,
                       IntHolder result, String id)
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
            // The IntHolder is written only after a normal return. On a UserException the
            // exception is recorded and run returns DispatchUserException.
            _result.value = __servant.getServerPid(_id, _current);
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
    final IntHolder _result;
    final String _id;
}
