/*
 * Performs an addObject request on an in-process Admin servant. run casts the object it receives
 * to Admin, passes the stored proxy and Current to addObject, and reports success or a user
 * exception through the returned DispatchStatus.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.ObjectPrx;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class AddObjectDirect extends Direct
{
    AddObjectDirect(_AdminDelD servant, Current __current, Current current,
                    ObjectPrx obj)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _obj = obj;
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
            // An object that does not implement Admin makes the cast fail, and this is reported as
            // OperationNotExistException with the request's identity, facet and operation.
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            __servant.addObject(_obj, _current);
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
    final ObjectPrx _obj;
}
