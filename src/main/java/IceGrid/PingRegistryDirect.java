/*
 * Forwards one pingRegistry call, with its registry name, to a directly dispatched Admin target
 * and returns the boolean reply in the caller's BooleanHolder.
 */
package IceGrid;

import IceInternal.Direct;

class PingRegistryDirect extends Direct
{
    PingRegistryDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, Ice.BooleanHolder result, 
                       String name)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _result = result;
        _name = name;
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
            // The cast failure becomes an OperationNotExistException filled from _cur rather than
            // a ClassCastException, so callers get an Ice-level error.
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
            _result.value = obj.pingRegistry(_name, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // After the exception is recorded, the DispatchUserException status tells the caller
            // that the holder was not written.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final Ice.BooleanHolder _result;
    private final String _name;
}
