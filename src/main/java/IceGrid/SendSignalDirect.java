/*
 * Delivers one sendSignal request with its id and signal strings to a directly dispatched Admin
 * target and converts the result into a DispatchStatus.
 */
package IceGrid;

import IceInternal.Direct;

class SendSignalDirect extends Direct
{
    SendSignalDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, String id, String signal)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _id = id;
        _signal = signal;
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
            // A target that is not an Admin produces an OperationNotExistException tagged from
            // _cur.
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
            // Both strings are forwarded as given; the Admin implementation decides what counts as
            // a valid signal, and its user exceptions are recorded below.
            obj.sendSignal(_id, _signal, _cur);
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
    private final String _id;
    private final String _signal;
}
