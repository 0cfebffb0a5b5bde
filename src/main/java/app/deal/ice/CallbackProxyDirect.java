/*
 * Runs the three MosseCallbackProxy operations, setCallback, setUserVoucher and destroy, as
 * in-process calls on a local servant. Each method fills a Current with the operation name and
 * context and builds the matching Direct object holding its arguments. It then hands that object
 * to the servant's collocated dispatch, which invokes its run method. A DispatchUserException
 * status rethrows the stored user exception, and the Direct is destroyed in a finally block.
 * setCallback and setUserVoucher let ServiceUserException and SystemException through and pass
 * other failures to LocalExceptionWrapper.throwWrapper; destroy does the same but has no
 * ServiceUserException case.
 */
package app.deal.ice;

import Ice.BooleanHolder;
import Ice.Current;
import Ice.DispatchStatus;
import Ice.OperationMode;
import Ice.SystemException;
import Ice._ObjectDelD;

import IceInternal.Direct;
import IceInternal.LocalExceptionWrapper;

import exceptions.ServiceUserException;

import java.util.Map;

public final class CallbackProxyDirect
extends _ObjectDelD
implements MosseCallbackProxy {
    /**
     * Set once in the static block; when true, the DispatchOK assertion after each dispatch is
     * skipped.
     */
    static final boolean assertionsDisabled;

    @Override
    public void setCallback(CallbackPrx callback, Map<String, String> map) {
        try {
            Current current = new Current();
            __initCurrent(current, "setCallback", OperationMode.Normal, map);
            try {
                // 仅供编译器识别受检异常
                if (false) {
                    throw (ServiceUserException) null;
                }
                // SetCallbackDirect keeps the callback proxy so its run method can hand it to the
                // servant.
                Direct direct = new SetCallbackDirect(this, current, current, callback);
                try {
                    DispatchStatus status = direct.servant().__collocDispatch(direct);
                    if (status == DispatchStatus.DispatchUserException) {
                        // Rethrows the exception that the Direct's run method stored with
                        // setUserException.
                        direct.throwUserException();
                    }
                    if (!assertionsDisabled && status != DispatchStatus.DispatchOK) {
                        throw new AssertionError();
                    }
                }
                finally {
                    direct.destroy();
                }
            }
            catch (ServiceUserException self) {
                throw self;
            }
            catch (SystemException self) {
                throw self;
            }
            catch (Throwable self) {
                LocalExceptionWrapper.throwWrapper(self);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setUserVoucher(String voucher, BooleanHolder booleanHolder, Map<String, String> map) {
        try {
            Current current = new Current();
            __initCurrent(current, "setUserVoucher", OperationMode.Normal, map);
            try {
                // 仅供编译器识别受检异常
                if (false) {
                    throw (ServiceUserException) null;
                }
                // The servant writes its boolean answer straight into the caller's booleanHolder,
                // so nothing is copied back here.
                Direct direct = new SetUserVoucherDirect(this, current, current, voucher, booleanHolder);
                try {
                    DispatchStatus status = direct.servant().__collocDispatch(direct);
                    if (status == DispatchStatus.DispatchUserException) {
                        direct.throwUserException();
                    }
                    if (!assertionsDisabled && status != DispatchStatus.DispatchOK) {
                        throw new AssertionError();
                    }
                }
                finally {
                    direct.destroy();
                }
            }
            catch (ServiceUserException self) {
                throw self;
            }
            catch (SystemException self) {
                throw self;
            }
            catch (Throwable self) {
                LocalExceptionWrapper.throwWrapper(self);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * destroy declares LocalExceptionWrapper instead of routing failures through sneakyThrow, and
     * it has no inner ServiceUserException case.
     */
    @Override
    public void destroy(Map<String, String> map) throws LocalExceptionWrapper {
        Current current = new Current();
        __initCurrent(current, "destroy", OperationMode.Normal, map);
        try {
            Direct direct = new DestroyDirect(this, current, current);
            try {
                DispatchStatus status = direct.servant().__collocDispatch(direct);
                if (status == DispatchStatus.DispatchUserException) {
                    direct.throwUserException();
                }
                if (!assertionsDisabled && status != DispatchStatus.DispatchOK) {
                    throw new AssertionError();
                }
            }
            finally {
                direct.destroy();
            }
        }
        catch (SystemException self) {
            throw self;
        }
        catch (Throwable self) {
            LocalExceptionWrapper.throwWrapper(self);
        }
    }

    /**
     * 不声明受检异常而直接重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    static {
        // Negates desiredAssertionStatus, so the flag is true when assertions are disabled for
        // this class.
        assertionsDisabled = !CallbackProxyDirect.class.desiredAssertionStatus();
    }
}
