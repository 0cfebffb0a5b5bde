/*
 * Retrieves a node's information by name from an in-process Admin servant. The result goes back
 * through a NodeInfoHolder because run's return value carries only the DispatchStatus.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetNodeInfoDirect extends Direct
{
    GetNodeInfoDirect(_AdminDelD servant, Current __current, Current current,
                      NodeInfoHolder result, String name)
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
            // A target that is not an Admin yields OperationNotExistException naming the request's
            // identity, facet and operation.
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            _result.value = __servant.getNodeInfo(_name, _current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            // A user exception becomes a recorded exception plus a DispatchUserException status.
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final NodeInfoHolder _result;
    final String _name;
}
