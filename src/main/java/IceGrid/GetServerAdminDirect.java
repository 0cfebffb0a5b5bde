/*
 * Obtains a server's admin proxy by server id from an in-process Admin servant. run casts its
 * argument to Admin, calls getServerAdmin with the stored id, and stores the proxy in the
 * ObjectPrxHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.ObjectPrxHolder;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetServerAdminDirect extends Direct
{
    GetServerAdminDirect(_AdminDelD servant, Current __current, Current current,
                         ObjectPrxHolder result, String id)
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
            // If getServerAdmin throws a UserException, the holder keeps its old value and run
            // returns DispatchUserException after calling setUserException.
            _result.value = __servant.getServerAdmin(_id, _current);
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
    final ObjectPrxHolder _result;
    final String _id;
}
