/*
 * Captures an id, a message string and an integer fd for one writeMessage call, which run forwards
 * to a directly dispatched Admin, turning a normal return into DispatchOK and a user exception
 * into DispatchUserException.
 */
package IceGrid;

import IceInternal.Direct;

class WriteMessageDirect extends Direct
{
    WriteMessageDirect(_AdminDelD servant, Ice.Current dispatchCurrent, Ice.Current cur, 
                       String id, String message, int fd)
    {
        super(dispatchCurrent);
        _servant = servant;
        _cur = cur;
        _id = id;
        _message = message;
        // _fd is stored as an int and passed through unchecked, so the Admin implementation
        // decides which values it accepts.
        _fd = fd;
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
            obj.writeMessage(_id, _message, _fd, _cur);
            return Ice.DispatchStatus.DispatchOK;
        }
        catch (Ice.UserException ex)
        {
            // setUserException keeps the exception for the caller of run.
            setUserException(ex);
            return Ice.DispatchStatus.DispatchUserException;
        }
    }

    private final _AdminDelD _servant;
    private final Ice.Current _cur;
    private final String _id;
    private final String _message;
    private final int _fd;
}
