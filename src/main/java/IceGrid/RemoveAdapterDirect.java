/*
 * Defers one removeAdapter call, identified by adapter id, until run is given the target object by
 * the direct-dispatch path.
 */
package IceGrid;

import IceInternal.Direct;

class RemoveAdapterDirect extends Direct
{
    RemoveAdapterDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, String id)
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
            // Only Admin targets implement removeAdapter; any other servant yields an
            // OperationNotExistException naming _cur's identity, facet and operation.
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
            obj.removeAdapter(_id, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // User exceptions raised by removeAdapter are kept for the caller via setUserException
            // instead of escaping run.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final String _id;
}
