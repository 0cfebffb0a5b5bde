/*
 * Holds one object proxy for an updateObject call and, in run, passes it to the directly
 * dispatched Admin servant, mapping a normal return to DispatchOK.
 */
package IceGrid;

import IceInternal.Direct;

class UpdateObjectDirect extends Direct
{
    UpdateObjectDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, Ice.ObjectPrx obj)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _obj = obj;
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
            // If the servant is not an Admin, the operation is reported missing for the identity
            // and facet in _cur.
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
            obj.updateObject(_obj, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // A user exception is recorded, not rethrown.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final Ice.ObjectPrx _obj;
}
