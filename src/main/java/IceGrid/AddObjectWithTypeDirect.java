/*
 * Captures the arguments of one addObjectWithType call so that run can apply them later to a
 * servant reached by direct dispatch, and turns the outcome into an Ice.DispatchStatus.
 */
package IceGrid;

import IceInternal.Direct;

class AddObjectWithTypeDirect extends Direct
{
    AddObjectWithTypeDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, Ice.ObjectPrx obj, 
                            String type)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _obj = obj;
        _type = type;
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
            // A target that is not an Admin has no such operation, so the error names the
            // identity, facet and operation taken from _cur.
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
            obj.addObjectWithType(_obj, _type, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // The user exception is stored on the Direct base rather than thrown, and the returned
            // status tells the caller to fetch it from there.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final Ice.ObjectPrx _obj;
    private final String _type;
}
