/*
 * Carries a collocated setUserVoucher call. run casts the servant to ManagerObject and passes it
 * the stored voucher, holder and Current, so the servant writes its boolean answer directly into
 * the caller's holder. User exceptions are stored on the Direct and reported as
 * DispatchUserException rather than thrown.
 */
package app.deal.ice;

import Ice.BooleanHolder;
import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationNotExistException;
import Ice.UserException;

import IceInternal.Direct;

class SetUserVoucherDirect
extends Direct {
    /**
     * The same holder object the caller passed in, so no copy-back is needed after dispatch.
     */
    private final BooleanHolder voucherHolder;
    private final Current current;
    private final String voucher;
    final CallbackProxyDirect owner;

    @Override
    public DispatchStatus run(Ice.Object object) {
        ManagerObject servant;
        try {
            servant = (ManagerObject)((Object)object);
        }
        catch (ClassCastException ex) {
            // A servant of another type is reported as not having the operation.
            throw new OperationNotExistException(this.current.id, this.current.facet, this.current.operation);
        }
        try {
            // 仅供编译器识别受检异常
            if (false) {
                throw (UserException) null;
            }
            servant.setUserVoucher(this.voucher, this.voucherHolder, this.current);
            return DispatchStatus.DispatchOK;
        }
        catch (UserException ex) {
            // Kept on the Direct so CallbackProxyDirect can rethrow it after dispatch returns.
            this.setUserException(ex);
            return DispatchStatus.DispatchUserException;
        }
    }

    SetUserVoucherDirect(CallbackProxyDirect owner, Current expectedCurrent, Current current, String voucher, BooleanHolder voucherHolder) {
        super(expectedCurrent);
        this.owner = owner;
        this.current = current;
        this.voucher = voucher;
        this.voucherHolder = voucherHolder;
    }
}
