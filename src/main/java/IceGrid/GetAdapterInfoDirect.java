/*
 * Carries one getAdapterInfo request into a direct dispatch: run casts the target to Admin, calls
 * it with the stored id and writes the returned sequence into the caller's AdapterInfoSeqHolder.
 */
package IceGrid;

import IceInternal.Direct;

class GetAdapterInfoDirect extends Direct
{
    GetAdapterInfoDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                         AdapterInfoSeqHolder result, String id)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _result = result;
        _id = id;
    }
    
    public Ice.DispatchStatus run(Ice.Object __obj)
    {
        Admin obj = null;
        try
        {
            obj = (Admin)__obj;
        }
        catch(ClassCastException __ex)
        {
            // A target that is not an Admin fails as a missing operation.
            Ice.OperationNotExistException ex = new Ice.OperationNotExistException();
            ex.id = _cur.id;
            ex.facet = _cur.facet;
            ex.operation = _cur.operation;
            throw ex;
        }
        
        try
        {
            // Lets the compiler accept the UserException handler below
            if(false)
                throw (Ice.UserException)null;
            // The holder is assigned only after the call returns, so on a user exception its value
            // is left untouched and the caller must check the returned status first.
            _result.value = obj.getAdapterInfo(_id, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final AdapterInfoSeqHolder _result;
    private final String _id;
}
