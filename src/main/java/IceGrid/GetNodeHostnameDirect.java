/*
 * Asks an in-process Admin servant for a node's hostname. run casts its argument to Admin, calls
 * getNodeHostname with the stored node name, and writes the string into the supplied StringHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.StringHolder;
import Ice.UserException;

import IceInternal.Direct;

class GetNodeHostnameDirect extends Direct
{
    GetNodeHostnameDirect(_AdminDelD servant, Current __current, Current current,
                          StringHolder result, String name)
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
            // The holder receives a value only on success. On a UserException it stays unchanged,
            // setUserException records the exception, and run returns DispatchUserException.
            _result.value = __servant.getNodeHostname(_name, _current);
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
    final StringHolder _result;
    final String _name;
}
