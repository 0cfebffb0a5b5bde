/*
 * Queries an in-process Admin servant for a node's processor socket count. The integer comes back
 * through an IntHolder, since run itself reports only a DispatchStatus.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.IntHolder;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetNodeProcessorSocketCountDirect extends Direct
{
    GetNodeProcessorSocketCountDirect(_AdminDelD servant, Current __current, Current current,
                                      IntHolder result, String name)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _result = result;
        _name = name;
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
            // The cast serves as the type check. If the object is not an Admin,
            // OperationNotExistException is thrown out of run with the request's identity, facet
            // and operation.
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            _result.value = __servant.getNodeProcessorSocketCount(_name, _current);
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
    final String _name;
}
