/*
 * Fetches the Slice checksum dictionary from an in-process Admin servant and returns it through
 * the SliceChecksumDictHolder passed in at construction.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.SliceChecksumDictHolder;

import IceInternal.Direct;

class GetSliceChecksumsDirect extends Direct
{
    GetSliceChecksumsDirect(_AdminDelD servant, Current __current, Current current,
                            SliceChecksumDictHolder result)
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

        // With no UserException handler, run always returns DispatchOK when it returns at all;
        // exceptions from the servant propagate.
        _result.value = __servant.getSliceChecksums(_current);
        return DispatchStatus.DispatchOK;
    }

    final _AdminDelD _servant;
    final Current _current;
    final SliceChecksumDictHolder _result;
}
