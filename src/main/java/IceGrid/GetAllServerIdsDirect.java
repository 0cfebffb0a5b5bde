/*
 * Performs getAllServerIds on an in-process Admin servant after casting the object run receives.
 * The id sequence goes back through the StringSeqHolder rather than through run's return value.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.StringSeqHolder;

import IceInternal.Direct;

class GetAllServerIdsDirect extends Direct
{
    GetAllServerIdsDirect(_AdminDelD servant, Current __current, Current current,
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

        // The holder is filled only when the call returns normally; if the call throws, the
        // holder's value stays as it was.
        _result.value = __servant.getAllServerIds(_current);
        return DispatchStatus.DispatchOK;
    }

    final _AdminDelD _servant;
    final Current _current;
    final StringSeqHolder _result;
}
