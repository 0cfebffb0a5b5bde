/*
 * Issues a no-argument shutdown on a directly dispatched Admin; the only captured state is the
 * Ice.Current used for the call and for the error on a target that is not an Admin.
 */
package IceGrid;

import IceInternal.Direct;

class ShutdownDirect extends Direct
{
    ShutdownDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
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
        
        // There is no user exception handler, so anything shutdown throws leaves run directly.
        obj.shutdown(_cur);
        return Ice.DispatchStatus.DispatchOK;
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
}
