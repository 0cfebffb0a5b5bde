/*
 * Client stub for the four resource operations, each sent under its own Java method name through
 * the handler inherited from _ObjectDelM. Every method takes an Outgoing, writes the request and
 * invokes. A user-exception reply becomes ServiceUserException or UnknownUserException; otherwise
 * the result is decoded into a new object in the holder. The Outgoing goes back to the handler in
 * a finally block. uploadRes differs in using __write, __read and the holder's ref field.
 */
package app.deal.ice;

import Ice.OperationMode;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;

import exceptions.ServiceUserException;

/**
 * Same call pattern as the message delegate. Only ServiceUserException and wrapped unknown user
 * exceptions reach the caller as user exceptions.
 */
public final class ResourceRemoteDelegate extends _ObjectDelM implements ResourceDelegate
{
    /**
     * On success, res.value holds a new EndResUpTaskResult read from the reply; the method itself
     * has no return value.
     */
    @Override
    public void
    endResUpTask(EndResUpTaskRequest condition, EndResUpTaskHolder res, java.util.Map<String, String> __context)
    {
        try
        {
            // Normal mode marks endResUpTask as not idempotent, and the same mode is used for all
            // four operations here.
            Outgoing __og = __handler.getOutgoing("endResUpTask", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    condition.writeTo(__os);
                }
                catch(Ice.LocalException __ex)
                {
                    // Only errors while marshalling condition reach abort; later failures take the
                    // other paths below.
                    __og.abort(__ex);
                }
                // A LocalException thrown by invoke bypasses the wrapping catch below and reaches
                // the caller as is; false means the reply carries a user exception.
                boolean __ok = __og.invoke();
                try
                {
                    if(!__ok)
                    {
                        try
                        {
                            __og.throwUserException();
                        }
                        catch(ServiceUserException __ex)
                        {
                            // Rethrown as is, because ServiceUserException is the only user exception
                            // these operations let through.
                            throw __ex;
                        }
                        catch(Ice.UserException __ex)
                        {
                            // For example, a reply with any user exception type besides
                            // ServiceUserException arrives as UnknownUserException, named by that
                            // exception's ice_name, with the original passed along as the second
                            // argument.
                            throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // res.value is replaced before readFrom, so a failed decode leaves a partly
                    // read EndResUpTaskResult there.
                    res.value = new EndResUpTaskResult();
                    res.value.readFrom(__is);
                    __is.endReadEncaps();
                }
                catch(Ice.LocalException __ex)
                {
                    // Reply-side local errors, including those from throwUserException, become
                    // LocalExceptionWrapper with false as the second argument.
                    throw new LocalExceptionWrapper(__ex, false);
                }
            }
            finally
            {
                // Reached on every exit once getOutgoing has succeeded, so the Outgoing is always
                // reclaimed.
                __handler.reclaimOutgoing(__og);
            }
        }
        catch(Throwable __t)
        {
            // Each Throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(__t);
        }
    }

    /**
     * Unlike the other three, writes seg with __write and reads the reply with __read into
     * value.ref, not into a value field.
     */
    @Override
    public void
    uploadRes(Segment seg, IdValueHolder value, java.util.Map<String, String> __context)
    {
        try
        {
            Outgoing __og = __handler.getOutgoing("uploadRes", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    seg.__write(__os);
                }
                catch(Ice.LocalException __ex)
                {
                    __og.abort(__ex);
                }
                boolean __ok = __og.invoke();
                try
                {
                    if(!__ok)
                    {
                        try
                        {
                            __og.throwUserException();
                        }
                        catch(ServiceUserException __ex)
                        {
                            throw __ex;
                        }
                        catch(Ice.UserException __ex)
                        {
                            throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // The result lands in the holder's ref field; a failed __read leaves a partly
                    // read IdValue there.
                    value.ref = new IdValue();
                    value.ref.__read(__is);
                    __is.endReadEncaps();
                }
                catch(Ice.LocalException __ex)
                {
                    throw new LocalExceptionWrapper(__ex, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(__og);
            }
        }
        catch(Throwable __t)
        {
            throw sneakyThrow(__t);
        }
    }

    /**
     * Sends a CourierPhotoRequestData under the operation name createResUpTask; verifData is
     * written only after invoke succeeds without a user exception.
     */
    @Override
    public void
    createResUpTask(CourierPhotoRequestData condition, PhoneAuthHolder verifData, java.util.Map<String, String> __context)
    {
        try
        {
            Outgoing __og = __handler.getOutgoing("createResUpTask", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    condition.writeTo(__os);
                }
                catch(Ice.LocalException __ex)
                {
                    __og.abort(__ex);
                }
                boolean __ok = __og.invoke();
                try
                {
                    if(!__ok)
                    {
                        try
                        {
                            __og.throwUserException();
                        }
                        catch(ServiceUserException __ex)
                        {
                            throw __ex;
                        }
                        catch(Ice.UserException __ex)
                        {
                            throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // The holder takes a new PhoneAuthData on every call.
                    verifData.value = new PhoneAuthData();
                    verifData.value.readFrom(__is);
                    __is.endReadEncaps();
                }
                catch(Ice.LocalException __ex)
                {
                    throw new LocalExceptionWrapper(__ex, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(__og);
            }
        }
        catch(Throwable __t)
        {
            throw sneakyThrow(__t);
        }
    }

    /**
     * Sends condition as downRes and, after a successful invoke, stores a new DownResResult in
     * res.value.
     */
    @Override
    public void
    downRes(DownResRequest condition, DownResHolder res, java.util.Map<String, String> __context)
    {
        try
        {
            Outgoing __og = __handler.getOutgoing("downRes", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    condition.writeTo(__os);
                }
                catch(Ice.LocalException __ex)
                {
                    __og.abort(__ex);
                }
                boolean __ok = __og.invoke();
                try
                {
                    if(!__ok)
                    {
                        try
                        {
                            __og.throwUserException();
                        }
                        catch(ServiceUserException __ex)
                        {
                            throw __ex;
                        }
                        catch(Ice.UserException __ex)
                        {
                            throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // Assigned before readFrom, so the caller's previous res.value is lost even if
                    // decoding then fails.
                    res.value = new DownResResult();
                    res.value.readFrom(__is);
                    __is.endReadEncaps();
                }
                catch(Ice.LocalException __ex)
                {
                    throw new LocalExceptionWrapper(__ex, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(__og);
            }
        }
        catch(Throwable __t)
        {
            throw sneakyThrow(__t);
        }
    }

    // Rethrows checked exceptions that the interface methods do not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast is erased, so this throws the given throwable unchanged and never
        // returns. The RuntimeException return type exists only for the throw sneakyThrow(t) form
        // at the call sites.
        throw (T) thrown;
    }
}
