/*
 * Carries a collocated destroy call: run casts the dispatched servant to ManagerObject and calls
 * its destroy with the stored Current, then reports DispatchOK.
 */
package app.deal.ice;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;

import IceInternal.Direct;

class DestroyDirect
extends Direct {
    private final Current current;
    final CallbackProxyDirect owner;

    @Override
    public DispatchStatus run(Ice.Object object) {
        ManagerObject servant;
        try {
            servant = (ManagerObject)((Object)object);
        }
        catch (ClassCastException ex) {
            // A servant of another type does not implement this operation, so the call fails as a
            // missing operation.
            throw new OperationNotExistException(this.current.id, this.current.facet, this.current.operation);
        }
        servant.destroy(this.current);
        return DispatchStatus.DispatchOK;
    }

    DestroyDirect(CallbackProxyDirect owner, Current expectedCurrent, Current current) {
        super(expectedCurrent);
        this.owner = owner;
        this.current = current;
    }
}
