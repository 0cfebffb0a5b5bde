/*
 * Retrieves a node's load information from an in-process Admin servant. run casts its argument to
 * Admin, calls getNodeLoad with the stored name and Current, and stores the returned value in the
 * LoadInfoHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetNodeLoadDirect extends Direct
{
    GetNodeLoadDirect(_AdminDelD servant, Current __current, Current current,
                      LoadInfoHolder result, String name)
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
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            // The assignment happens only after the call returns, so a failing call never
            // overwrites the holder's previous value.
            _result.value = __servant.getNodeLoad(_name, _current);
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
    final LoadInfoHolder _result;
    final String _name;
}
