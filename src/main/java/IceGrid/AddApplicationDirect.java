/*
 * Performs an addApplication request on an in-process Admin servant. The constructor stores the
 * descriptor and the Current. run casts the object it is given to Admin, invokes addApplication
 * and turns the outcome into a DispatchStatus.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class AddApplicationDirect extends Direct
{
    AddApplicationDirect(_AdminDelD servant, Current __current, Current current,
                         ApplicationDescriptor descriptor)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _descriptor = descriptor;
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
            __servant.addApplication(_descriptor, _current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            // A UserException is not rethrown: it is stored on the base class, and run returns
            // DispatchUserException instead of DispatchOK.
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final ApplicationDescriptor _descriptor;
}
