/*
 * Looks up object information by Identity on an in-process Admin servant. run casts its argument
 * to Admin, calls getObjectInfo with the stored identity, and writes the result into the
 * ObjectInfoHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.Identity;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class GetObjectInfoDirect extends Direct
{
    GetObjectInfoDirect(_AdminDelD servant, Current __current, Current current,
                        ObjectInfoHolder result, Identity id)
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
            // On a UserException no result is written; the exception goes to setUserException and
            // the status becomes DispatchUserException.
            _result.value = __servant.getObjectInfo(_id, _current);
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
    final ObjectInfoHolder _result;
    final Identity _id;
}
