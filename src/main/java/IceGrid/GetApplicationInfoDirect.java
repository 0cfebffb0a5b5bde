/*
 * Looks up application information by name on an in-process Admin servant. run casts its argument
 * to Admin, calls getApplicationInfo with the stored name and Current, and stores the result in
 * the ApplicationInfoHolder supplied at construction.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetApplicationInfoDirect extends Direct
{
    GetApplicationInfoDirect(_AdminDelD servant, Current __current, Current current,
                             ApplicationInfoHolder result, String name)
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
            // If getApplicationInfo throws a UserException, the holder is not written; the
            // exception is recorded via setUserException and run returns DispatchUserException.
            _result.value = __servant.getApplicationInfo(_name, _current);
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
    final ApplicationInfoHolder _result;
    final String _name;
}
