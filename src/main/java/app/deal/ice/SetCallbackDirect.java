/*
 * Carries a collocated setCallback call. run casts the servant to ManagerObject and passes it the
 * stored callback proxy and Current. A user exception is saved with setUserException and signalled
 * by returning DispatchUserException, which CallbackProxyDirect turns back into a throw.
 */
package app.deal.ice;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class SetCallbackDirect
extends Direct {
    private final Current current;
    private final CallbackPrx callback;
    final CallbackProxyDirect owner;

    @Override
    public DispatchStatus run(Ice.Object object) {
        ManagerObject servant;
        try {
            servant = (ManagerObject)((Object)object);
        }
        catch (ClassCastException ex) {
            // Other servant types fail as a missing operation.
            throw new OperationNotExistException(this.current.id, this.current.facet, this.current.operation);
        }
        try {
            // 仅供编译器识别受检异常
            if (false) {
                throw (UserException) null;
            }
            servant.setCallback(this.callback, this.current);
            return DispatchStatus.DispatchOK;
        }
        catch (UserException ex) {
            // Saved here so the caller's throwUserException can rethrow it after dispatch returns.
            this.setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    SetCallbackDirect(CallbackProxyDirect owner, Current expectedCurrent, Current current, CallbackPrx callback) {
        super(expectedCurrent);
        this.owner = owner;
        this.current = current;
        this.callback = callback;
    }
}
