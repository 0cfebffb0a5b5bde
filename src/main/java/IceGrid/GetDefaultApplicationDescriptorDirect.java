/*
 * Fetches the default application descriptor from an in-process Admin servant. run casts its
 * argument to Admin, calls getDefaultApplicationDescriptor, and places the descriptor in the
 * caller's ApplicationDescriptorHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetDefaultApplicationDescriptorDirect extends Direct
{
    GetDefaultApplicationDescriptorDirect(_AdminDelD servant, Current __current, Current current,
            ApplicationDescriptorHolder result)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _result = result;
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
            // Because the cast comes first, a target of the wrong type fails with
            // OperationNotExistException before any servant code runs.
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            _result.value = __servant.getDefaultApplicationDescriptor(_current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            // The user exception is kept on the base class for the caller rather than thrown out
            // of run.
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final ApplicationDescriptorHolder _result;
}
