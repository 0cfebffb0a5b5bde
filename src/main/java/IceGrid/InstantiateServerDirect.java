/*
 * Instantiates a server through an in-process Admin servant. The constructor stores the
 * application name, node name and server instance descriptor. run casts its argument to Admin and
 * passes all three, with the Current, to instantiateServer.
 */
package IceGrid;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class InstantiateServerDirect extends Direct
{
    InstantiateServerDirect(_AdminDelD servant, Current __current, Current current,
                            String application, String node, ServerInstanceDescriptor desc)
    {
        super(__current);
        _servant = servant;
        _current = current;
        _application = application;
        _node = node;
        _desc = desc;
    }

    public DispatchStatus
    run(Ice.Object __obj)
    {
        Admin __servant = null;
        try
        {
            __servant = (Admin)__obj;
        }
        catch(ClassCastException ex)
        {
            throw new OperationNotExistException(_current.id, _current.facet, _current.operation);
        }

        try
        {
            // The call returns nothing, so success shows up only as DispatchOK. A UserException is
            // recorded and run returns DispatchUserException.
            __servant.instantiateServer(_application, _node, _desc, _current);
            return DispatchStatus.DispatchOK;
        }
        catch(UserException ex)
        {
            setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    final _AdminDelD _servant;
    final Current _current;
    final String _application;
    final String _node;
    final ServerInstanceDescriptor _desc;
}
