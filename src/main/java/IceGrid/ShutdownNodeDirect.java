/*
 * Stores a node name for one shutdownNode call, which run executes once the direct-dispatch path
 * supplies the target, and that target must be an Admin.
 */
package IceGrid;

import IceInternal.Direct;

class ShutdownNodeDirect extends Direct
{
    ShutdownNodeDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, String name)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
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
            // A mismatched target type is reported as an unsupported operation, with _cur's id,
            // facet and operation copied in.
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
            obj.shutdownNode(_name, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // The status returned here tells the caller to retrieve the exception stored by
            // setUserException.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final String _name;
}
