/*
 * Retrieves a registry's information by name from an in-process Admin servant. run casts its
 * argument to Admin, calls getRegistryInfo with the stored name and Current, and stores the result
 * in the RegistryInfoHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetRegistryInfoDirect extends Direct
{
    GetRegistryInfoDirect(_AdminDelD servant, Current __current, Current current,
                          RegistryInfoHolder result, String name)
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
            // The holder is set only on success. A UserException is recorded with setUserException
            // and reported as DispatchUserException.
            _result.value = __servant.getRegistryInfo(_name, _current);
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
    final RegistryInfoHolder _result;
    final String _name;
}
