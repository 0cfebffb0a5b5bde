/*
 * Performs getAllRegistryNames on an in-process Admin servant and writes the returned string
 * sequence into the caller's StringSeqHolder. The holder is how the result leaves run, because run
 * itself returns only a DispatchStatus.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.StringSeqHolder;

import IceInternal.Direct;

class GetAllRegistryNamesDirect extends Direct
{
    GetAllRegistryNamesDirect(_AdminDelD servant, Current __current, Current current,
                              StringSeqHolder result)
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
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        // There is no UserException handler here, so run either returns DispatchOK or lets the
        // servant's exception propagate.
        _result.value = __servant.getAllRegistryNames(_current);
        return DispatchStatus.DispatchOK;
    }

    final _AdminDelD _servant;
    final Current _current;
    final StringSeqHolder _result;
}
