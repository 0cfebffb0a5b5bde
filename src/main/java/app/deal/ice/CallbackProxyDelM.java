/*
 * Sends getServerProxy to a remote servant through an Outgoing request taken from the connection
 * handler; the request has no input parameters, only the context map. On success it reads one
 * encapsulation holding a string, which is stored in the caller's holder, followed by a proxy,
 * which is returned. A failed invocation rethrows ServiceUserException and turns any other user
 * exception into UnknownUserException. Local errors while reading the reply are wrapped in
 * LocalExceptionWrapper.
 */
package app.deal.ice;

import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.OperationMode;
import Ice.StringHolder;
import Ice.UnknownUserException;
import Ice.UserException;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;

import exceptions.ServiceUserException;

import java.util.Map;

public final class CallbackProxyDelM extends _ObjectDelM implements CallbackProxyDel {

    @Override
    public ObjectPrx getServerProxy(StringHolder stringHolder, Map<String, String> map) {
        try {
            Outgoing __og = __handler.getOutgoing("getServerProxy", OperationMode.Normal, map);
            try {
                // False means the reply carries a user exception rather than results.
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
                    // The read order must match the reply layout: the string out-parameter first,
                    // then the proxy return value.
                    __is.startReadEncaps();
                    stringHolder.value = __is.readString();
                    ObjectPrx iResult = __is.readProxy();
                    __is.endReadEncaps();
                    ObjectPrx objectPrx = iResult;
                    return objectPrx;
                }
                catch (LocalException self) {
                    throw new LocalExceptionWrapper(self, false);
                }
            }
            finally {
                // The Outgoing goes back to the handler on every path, including exceptions.
                __handler.reclaimOutgoing(__og);
            }
        }
        catch (Throwable thrown) {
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
}
