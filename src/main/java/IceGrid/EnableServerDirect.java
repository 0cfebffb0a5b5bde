/*
 * Holds the server id and enabled flag for one enableServer call and replays them in run against a
 * directly dispatched target, which must be an Admin.
 */
package IceGrid;

import IceInternal.Direct;

class EnableServerDirect extends Direct
{
    EnableServerDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                       String id, boolean enabled)
    {
        // dispatchCurrent goes to the Direct base, while cur is the one handed to the operation
        // and used for error reporting.
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _id = id;
        _enabled = enabled;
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
        
        try
        {
            // Lets the compiler accept the UserException handler below
            if(false)
                throw (Ice.UserException)null;
            obj.enableServer(_id, _enabled, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // DispatchUserException signals that the exception was recorded via setUserException
            // instead of propagating out of run.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final String _id;
    private final boolean _enabled;
}
