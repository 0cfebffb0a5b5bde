/*
 * Client stub that forwards three calls through the handler inherited from _ObjectDelM. Each
 * method borrows an Outgoing for a fixed wire operation name, which differs from the Java name
 * (sendRequest sends getOfflineMsg, sendReport sends sendUserMsg, sendNotice sends getDeviceMsg).
 * It writes its one argument, invokes, then decodes the reply into a new object stored in the
 * holder's value. Replies that carry a user exception surface as ServiceUserException or
 * UnknownUserException, and every Throwable leaves through sneakyThrow.
 */
package app.deal.ice;

import Ice.OperationMode;
import Ice._ObjectDelM;

import IceInternal.BasicStream;
import IceInternal.LocalExceptionWrapper;
import IceInternal.Outgoing;

import exceptions.ServiceUserException;

/**
 * Holds no fields of its own; the only state the calls share is the __handler inherited from
 * _ObjectDelM.
 */
public final class MessageRemoteDelegate extends _ObjectDelM implements MosseOperationsDel
{
    @Override
    public void
    sendRequest(TextValue2 userMsg, ItemListHolder chatMsg, java.util.Map<String, String> __context)
    {
        try
        {
            // OperationMode.Normal marks getOfflineMsg as not idempotent, and __context is
            // attached to this one request.
            Outgoing __og = __handler.getOutgoing("getOfflineMsg", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    userMsg.writeTo(__os);
                }
                catch(Ice.LocalException __ex)
                {
                    // Only failures while marshalling userMsg land here; they are handed to this
                    // Outgoing's abort rather than thrown straight out.
                    __og.abort(__ex);
                }
                // invoke lies outside both inner catch blocks, so a LocalException it raises is
                // not wrapped. A false result means the reply holds a user exception instead of
                // results.
                boolean __ok = __og.invoke();
                try
                {
                    if(!__ok)
                    {
                        try
                        {
                            // Only ServiceUserException passes through as is. Any other user exception
                            // is wrapped in UnknownUserException with its Ice type name, so
                            // callers see no other user exception type.
                            __og.throwUserException();
                        }
                        catch(ServiceUserException __ex)
                        {
                            throw __ex;
                        }
                        catch(Ice.UserException __ex)
                        {
                            // Example: if the server answers with any user exception other than
                            // ServiceUserException, the caller gets an UnknownUserException built
                            // from that exception's ice_name and the exception itself.
                            throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                        }
                    }
                    BasicStream __is = __og.is();
                    __is.startReadEncaps();
                    // The holder is overwritten before decoding, so if readFrom fails,
                    // chatMsg.value holds a partly read ItemList, not its earlier value.
                    chatMsg.value = new ItemList();
                    chatMsg.value.readFrom(__is);
                    __is.endReadEncaps();
                }
                catch(Ice.LocalException __ex)
                {
                    // Covers local errors from throwUserException and from reading the reply, and
                    // wraps them with false as the flag; errors from invoke never pass through
                    // here.
                    throw new LocalExceptionWrapper(__ex, false);
                }
            }
            finally
            {
                // getOutgoing sits outside this try, so reclaimOutgoing runs on every exit exactly
                // when an Outgoing was obtained.
                __handler.reclaimOutgoing(__og);
            }
        }
        catch(Throwable __t)
        {
            // Catches everything from the body, including the rethrows above, and rethrows it
            // unchanged so the void method needs no throws clause.
            throw sneakyThrow(__t);
        }
    }

    /**
     * Same steps as sendRequest, but writes resRef as sendUserMsg and stores a decoded
     * ResourceEntry in resE.value.
     */
    @Override
    public void
    sendReport(ResourceRef resRef, ResourceEntryHolder resE, java.util.Map<String, String> __context)
    {
        try
        {
            Outgoing __og = __handler.getOutgoing("sendUserMsg", OperationMode.Normal, __context);
            try
            {
                try
                {
                    BasicStream __os = __og.os();
                    resRef.writeTo(__os);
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
                    resE.value = new ResourceEntry();
                    resE.value.readFrom(__is);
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
     * Writes condition as getDeviceMsg and, on success, stores a decoded DeviceMsgResult in
     * msgs.value.
     */
    @Override
    public void
    sendNotice(MessageData condition, DeviceMsgHolder msgs, java.util.Map<String, String> __context)
    {
        try
        {
            Outgoing __og = __handler.getOutgoing("getDeviceMsg", OperationMode.Normal, __context);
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
                    msgs.value = new DeviceMsgResult();
                    msgs.value.readFrom(__is);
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
        // T is inferred as RuntimeException at each call site and the erased cast does nothing at
        // run time, so the original throwable is thrown as is. The method never returns; its
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
