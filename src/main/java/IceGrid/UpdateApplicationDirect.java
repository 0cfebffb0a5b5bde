/*
 * Wraps one updateApplication request, whose ApplicationUpdateDescriptor is applied in run to the
 * Admin target of a direct dispatch.
 */
package IceGrid;

import IceInternal.Direct;

class UpdateApplicationDirect extends Direct
{
    UpdateApplicationDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                            ApplicationUpdateDescriptor desc)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _desc = desc;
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
            // A target of any other type yields an OperationNotExistException filled from _cur
            // rather than a ClassCastException.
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
            obj.updateApplication(_desc, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // User exceptions from the update are stored on the Direct base, and the returned
            // status tells the caller to check there.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final ApplicationUpdateDescriptor _desc;
}
