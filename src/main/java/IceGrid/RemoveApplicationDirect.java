/*
 * Captures an application name and later, in run, asks a directly dispatched Admin to remove that
 * application, mapping success to DispatchOK and a user exception to DispatchUserException.
 */
package IceGrid;

import IceInternal.Direct;

class RemoveApplicationDirect extends Direct
{
    RemoveApplicationDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, String name)
    {
        // The base receives dispatchCurrent; _cur is kept separately because run needs it both for
        // the call and for the error fields.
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
            // The call returns nothing, so the status is the only result.
            obj.removeApplication(_name, _cur);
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
    private final String _name;
}
