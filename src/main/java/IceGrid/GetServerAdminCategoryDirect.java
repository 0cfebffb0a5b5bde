/*
 * Reads the server admin category string from an in-process Admin servant, passing no argument but
 * the Current, and returns the string through the supplied StringHolder.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.StringHolder;

import IceInternal.Direct;

class GetServerAdminCategoryDirect extends Direct
{
    GetServerAdminCategoryDirect(_AdminDelD servant, Current __current, Current current,
                                 StringHolder result)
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

        // With no UserException handler, the only status returned is DispatchOK; an exception from
        // the servant leaves run instead.
        _result.value = __servant.getServerAdminCategory(_current);
        return DispatchStatus.DispatchOK;
    }

    final _AdminDelD _servant;
    final Current _current;
    final StringHolder _result;
}
