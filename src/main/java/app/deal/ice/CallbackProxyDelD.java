/*
 * Runs getServerProxy as an in-process call on a local servant instead of sending it over a
 * connection. It fills a Current and wraps the caller's string holder and a fresh proxy holder in
 * a ServerProxyDirect. The servant's collocated dispatch then invokes that object's run method,
 * which writes the returned proxy into the holder. ServiceUserException and SystemException pass
 * through unchanged, and anything else goes to LocalExceptionWrapper.throwWrapper.
 */
package app.deal.ice;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.ObjectPrx;
import Ice.ObjectPrxHolder;
import Ice.OperationMode;
import Ice.StringHolder;
import Ice.SystemException;
import Ice._ObjectDelD;

import IceInternal.Direct;
import IceInternal.LocalExceptionWrapper;

import exceptions.ServiceUserException;

import java.util.Map;

public final class CallbackProxyDelD extends _ObjectDelD implements CallbackProxyDel {
    /**
     * True when assertions are off for this class, so the DispatchOK check after dispatch is
     * skipped at run time.
     */
    static final boolean assertionsDisabled;

    @Override
    public ObjectPrx getServerProxy(StringHolder stringHolder, Map<String, String> map) {
        try {
            Current current = new Current();
            // The operation name and context map travel in this Current, which ServerProxyDirect
            // later hands to the servant.
            __initCurrent(current, "getServerProxy", OperationMode.Normal, map);
            ObjectPrxHolder iHolder_ = new ObjectPrxHolder();
            ObjectPrx value;
            try {
                // 仅供编译器识别受检异常
                if (false) {
                    throw (ServiceUserException) null;
                }
                // The proxy result is read back from iHolder_ after dispatch, while the caller's
                // stringHolder is filled in place by the servant.
                Direct direct = new ServerProxyDirect(this, current, current, iHolder_, stringHolder);
                try {
                    DispatchStatus status = direct.servant().__collocDispatch(direct);
                    if (status == DispatchStatus.DispatchUserException) {
                        direct.throwUserException();
                    }
                    if (!assertionsDisabled && status != DispatchStatus.DispatchOK) {
                        throw new AssertionError();
                    }
                    value = iHolder_.value;
                }
                finally {
                    // Runs in finally so the Direct is torn down whether dispatch returns or
                    // throws.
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
                value = iHolder_.value;
            }
            return value;
        }
        catch (Throwable thrown) {
            // Any Throwable that escaped, checked or not, is rethrown without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不声明受检异常而直接重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        assertionsDisabled = !CallbackProxyDelD.class.desiredAssertionStatus();
    }
}
