/*
 * Sends the three MosseCallbackProxy operations to a remote servant through Outgoing requests
 * taken from the connection handler. Each method marshals its arguments into the request stream
 * and invokes it; on a false result it rethrows the user exception. It then reads or skips the
 * reply encapsulation and returns the Outgoing to the handler in a finally block. setCallback
 * writes a callback proxy and expects an empty reply, setUserVoucher writes a string and reads one
 * boolean into the caller's holder, and destroy sends no arguments.
 */
package app.deal.ice;

import Ice.BooleanHolder;
import Ice.LocalException;
import Ice.OperationMode;
import Ice.UnknownUserException;
import Ice.UserException;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;

import exceptions.ServiceUserException;

import java.util.Map;

public final class CallbackProxyMethod extends _ObjectDelM implements MosseCallbackProxy {
    @Override
    public void setCallback(CallbackPrx callback, Map<String, String> map) {
        try {
            Outgoing __og = __handler.getOutgoing("setCallback", OperationMode.Normal, map);
            try {
                try {
                    BasicStream __os = __og.os();
                    // The proxy is marshaled through CallbackPrxHelper so the remote side can
                    // decode it as a CallbackPrx.
                    CallbackPrxHelper.write(__os, callback);
                }
                catch (LocalException __ex) {
                    // A marshaling failure is recorded on the Outgoing through abort rather than
                    // thrown here.
                    __og.abort(__ex);
                }
                boolean __ok = __og.invoke();
                try {
                    // A false invoke result means the reply holds a user exception;
                    // ServiceUserException passes through and any other becomes
                    // UnknownUserException.
                    if (!__ok) {
                        try {
                            __og.throwUserException();
                        } catch (ServiceUserException self) {
                            throw self;
                        } catch (UserException self) {
                            throw new UnknownUserException(self.ice_name(), self);
                        }
                    }
                    // setCallback returns nothing, so the reply is an empty encapsulation that is
                    // only skipped.
                    __og.is().skipEmptyEncaps();
                } catch (LocalException self) {
                    // Errors while decoding the reply are wrapped with false as the second
                    // argument.
                    throw new LocalExceptionWrapper(self, false);
                }
            } finally {
                __handler.reclaimOutgoing(__og);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setUserVoucher(String voucher, BooleanHolder voucherHolder, Map<String, String> map) {
        try {
            Outgoing __og = __handler.getOutgoing("setUserVoucher", OperationMode.Normal, map);
            try {
                try {
                    BasicStream __os = __og.os();
                    __os.writeString(voucher);
                }
                catch (LocalException __ex) {
                    __og.abort(__ex);
                }
                boolean __ok = __og.invoke();
                try {
                    if (!__ok) {
                        try {
                            __og.throwUserException();
                        }
                        catch (ServiceUserException self) {
                            throw self;
                        }
                        catch (UserException self) {
                            throw new UnknownUserException(self.ice_name(), self);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // The reply encapsulation holds exactly one boolean, which becomes
                    // voucherHolder.value.
                    voucherHolder.value = __is.readBool();
                    __is.endReadEncaps();
                }
                catch (LocalException self) {
                    throw new LocalExceptionWrapper(self, false);
                }
            }
            finally {
                // Runs on every path so the Outgoing is always handed back to the handler.
                __handler.reclaimOutgoing(__og);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * destroy lets LocalExceptionWrapper escape as declared instead of rethrowing through
     * sneakyThrow, and its user-exception branch has no ServiceUserException case, so every user
     * exception becomes UnknownUserException.
     */
    @Override
    public void destroy(Map<String, String> map) throws LocalExceptionWrapper {
        Outgoing __og = __handler.getOutgoing("destroy", OperationMode.Normal, map);
        try {
            boolean __ok = __og.invoke();

            // The user-exception check and the reply skip run only when the reply stream is not
            // empty; with an empty stream the method returns after invoke whatever its result.
            if (!__og.is().isEmpty()) {
                try {
                    if (!__ok) {
                        try {
                            __og.throwUserException();
                        }
                        catch (UserException self) {
                            throw new UnknownUserException(self.ice_name(), self);
                        }
                    }
                    __og.is().skipEmptyEncaps();
                } catch (LocalException self) {
                    throw new LocalExceptionWrapper(self, false);
                }
            }
        } finally {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * 不声明受检异常而直接重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable through undeclared; the return type exists only for
        // the throw sneakyThrow(...) form.
        throw (T) thrown;
    }
}
