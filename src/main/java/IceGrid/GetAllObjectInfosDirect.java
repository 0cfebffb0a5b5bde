/*
 * Stores a filter expression and a result holder for one getAllObjectInfos call, which run issues
 * against a directly dispatched Admin, writing the returned ObjectInfo sequence into the holder.
 */
package IceGrid;

import IceInternal.Direct;

class GetAllObjectInfosDirect extends Direct
{
    GetAllObjectInfosDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                            ObjectInfoSeqHolder result, String expr)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _result = result;
        _expr = expr;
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
        
        // _expr is forwarded unchanged and matched by the Admin implementation; any exception here
        // leaves run uncaught.
        _result.value = obj.getAllObjectInfos(_expr, _cur);
        return Ice.DispatchStatus.DispatchOK;
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final ObjectInfoSeqHolder _result;
    private final String _expr;
}
