/*
 * Wraps a getAllNodeNames call for direct dispatch: run verifies that the target is an Admin,
 * invokes it and places the names in the result holder.
 */
package IceGrid;

import IceInternal.Direct;

class GetAllNodeNamesDirect extends Direct
{
    GetAllNodeNamesDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                          Ice.StringSeqHolder result)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _result = result;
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
            Ice.OperationNotExistException ex = new Ice.OperationNotExistException();
            ex.id = _cur.id;
            ex.facet = _cur.facet;
            ex.operation = _cur.operation;
            throw ex;
        }
        
        // Exceptions from this call are not converted to a status; they propagate, and the holder
        // keeps its previous value.
        _result.value = obj.getAllNodeNames(_cur);
        return Ice.DispatchStatus.DispatchOK;
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final Ice.StringSeqHolder _result;
}
