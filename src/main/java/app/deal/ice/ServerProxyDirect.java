/*
 * Carries a collocated getServerProxy call. run casts the servant to ServerObject, calls
 * getServerProxy with the stored string holder and Current, and stores the returned proxy in
 * proxyHolder for CallbackProxyDelD to read. A user exception is recorded on the Direct and
 * reported through the DispatchUserException status instead of being thrown.
 */
package app.deal.ice;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.ObjectPrxHolder;
import Ice.OperationNotExistException;
import Ice.StringHolder;
import Ice.UserException;

import IceInternal.Direct;

class ServerProxyDirect
extends Direct {
    private final Current current;
    /**
     * Shared with CallbackProxyDelD, which reads its value after dispatch returns.
     */
    private final ObjectPrxHolder proxyHolder;
    private final StringHolder stringHolder;
    final CallbackProxyDelD owner;

    @Override
    public DispatchStatus run(Ice.Object object) {
        ServerObject servant;
        try {
            servant = (ServerObject)((Object)object);
        }
        catch (ClassCastException ex) {
            // A servant that is not a ServerObject is treated as lacking the operation.
            throw new OperationNotExistException(this.current.id, this.current.facet, this.current.operation);
        }
        try {
            // 仅供编译器识别受检异常
            if (false) {
                throw (UserException) null;
            }
            this.proxyHolder.value = servant.getServerProxy(this.stringHolder, this.current);
            return DispatchStatus.DispatchOK;
        }
        catch (UserException ex) {
            // Stored so the caller can rethrow it through throwUserException once dispatch
            // returns.
            this.setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    ServerProxyDirect(CallbackProxyDelD owner, Current expectedCurrent, Current current, ObjectPrxHolder proxyHolder, StringHolder stringHolder) {
        super(expectedCurrent);
        this.owner = owner;
        this.current = current;
        this.proxyHolder = proxyHolder;
        this.stringHolder = stringHolder;
    }
}
