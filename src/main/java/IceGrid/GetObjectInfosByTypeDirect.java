/*
 * Lists object information for a type string on an in-process Admin servant, storing the returned
 * sequence in the ObjectInfoSeqHolder given to the constructor.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;

import IceInternal.Direct;

class GetObjectInfosByTypeDirect extends Direct
{
    GetObjectInfosByTypeDirect(_AdminDelD servant, Current __current, Current current,
                               ObjectInfoSeqHolder result, String type)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _result = result;
        _type = type;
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

        // There is no UserException handler, so run ends either with DispatchOK or with whatever
        // exception getObjectInfosByType throws.
        _result.value = __servant.getObjectInfosByType(_type, _current);
        return DispatchStatus.DispatchOK;
    }

    final _AdminDelD _servant;
    final Current _current;
    final ObjectInfoSeqHolder _result;
    final String _type;
}
