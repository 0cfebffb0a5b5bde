/*
 * Holds an Ice.Identity for one removeObject call and applies it in run to the Admin target of a
 * direct dispatch.
 */
package IceGrid;

import IceInternal.Direct;

class RemoveObjectDirect extends Direct
{
    RemoveObjectDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, Ice.Identity id)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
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
            // A failed cast means the servant cannot remove objects, and this is reported as a
            // missing operation.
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
            // The stored identity reference is passed as is; a user exception from the call is
            // captured below rather than thrown.
            obj.removeObject(_id, _cur);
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
    private final Ice.Identity _id;
}
