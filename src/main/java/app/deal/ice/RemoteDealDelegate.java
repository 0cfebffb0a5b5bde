/*
 * Turns each deal and express operation into a synchronous Ice remote call. The request is
 * marshalled into an Outgoing borrowed from the inherited __handler, the call is sent and awaited,
 * and the reply is unmarshalled into a fresh result object that is stored in the caller's holder.
 * All eighteen methods follow one sequence: getOutgoing, write, invoke, user-exception check, read
 * inside an encapsulation, then reclaimOutgoing. They differ only in the operation name, the
 * request and result types, and whether those types use writeTo/readFrom or write/read. Failures
 * leave through rethrow.
 */
package app.deal.ice;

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

public final class RemoteDealDelegate extends _ObjectDelM implements _ExpressMgrDel
{

    /**
     * Sends "commentDeal" with a CommentDealArgs and leaves a new IntValue in response.value on
     * success. Like every operation in this class, it is sent with OperationMode.Normal, the Ice
     * mode for calls that are not marked idempotent.
     */
    @Override
    public void commentDeal(CommentDealArgs request, ValueHolder response, Map context)
    {
        // The outer try exists so that any Throwable, checked or unchecked, is handed to rethrow,
        // and only after the inner finally has returned the Outgoing.
        try
        {
            // Borrows an Outgoing bound to this operation name and the caller's context map, which
            // travels with the request. The Outgoing must go back through reclaimOutgoing. The
            // finally block below does that on every exit after this line: a marshalling failure,
            // a send failure, a user exception, a read failure, or success.
            Outgoing outgoing = __handler.getOutgoing("commentDeal", Ice.OperationMode.Normal, context);
            // Will hold invoke's answer: true for a normal reply, false when the server replied
            // with a user exception.
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                // Marshalling failures are caught on their own because nothing has been sent yet.
                // abort lets the Outgoing deal with a request that never went out, unlike the
                // failures after sending, which are wrapped further down.
                try
                {
                    basicstream = outgoing.os();
                    // Writes the request's fields into the Outgoing's output stream. The server
                    // decodes exactly these bytes for commentDeal, so this call and
                    // CommentDealArgs' layout must stay in step with the server side.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // Sends the request and blocks until the reply arrives. Example: if the server
                // completes normally, invoke returns true, the if below is skipped and the
                // IntValue is read. If the server raises a user exception, invoke returns false
                // and the branch below ends in a throw.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            // Unmarshals the user exception carried by the reply and throws it, so
                            // on this path control never reaches the reading code.
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            // ServiceUserException is the one user exception that reaches the
                            // caller unchanged.
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // Any other user exception becomes UnknownUserException. It keeps the
                            // Ice type name from ice_name and the original object, so callers only
                            // need to handle these two user-exception cases.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    // Reading starts only after the user-exception check, so a reply that holds an
                    // exception is never parsed as an IntValue.
                    basicstream = outgoing.is();
                    // The result sits inside an encapsulation in the reply. startReadEncaps and
                    // endReadEncaps are paired around the single readFrom call.
                    basicstream.startReadEncaps();
                    // A new IntValue is created on each call, so an earlier holder value is
                    // replaced rather than reused. Because the object is assigned before readFrom
                    // runs, a failed read leaves a partly filled IntValue in the holder.
                    response.value = new IntValue();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // A local failure here happens after the request was sent. Wrapping it with
                    // false marks the call as not to be retried, since the server may already have
                    // acted on it.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                // Runs whether the call succeeded, raised a user exception or failed locally, so
                // the handler always gets its Outgoing back once one was obtained.
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            // Every exception, including checked ones such as LocalExceptionWrapper, leaves
            // through rethrow unchanged. The leading throw only lets the compiler see that the
            // method ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "getCompanyListByPosV1" and reads a ComplexRecord. The flow is identical to
     * commentDeal, and only the operation string and the request and result types differ.
     */
    @Override
    public void getCompanyListByPosV1(DoublePair request, ComplexRecordHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("getCompanyListByPosV1", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // DoublePair marshals itself with writeTo. A LocalException thrown here is
                    // passed to abort, and invoke is never reached.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // Example: if the server raises a user exception other than
                            // ServiceUserException, the caller of getCompanyListByPosV1 receives
                            // UnknownUserException and response.value is left untouched.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // The ComplexRecord is placed in the holder first and then filled from the
                    // reply stream.
                    response.value = new ComplexRecord();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "getQueryCompanyListV1" with an IntPayload and returns an ExtendedComplexRecord
     * through the holder. The holder is written only when invoke returned true and no user
     * exception followed.
     */
    @Override
    public void getQueryCompanyListV1(IntPayload request, ExtendedComplexRecordHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("getQueryCompanyListV1", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // invoke sits outside both inner catches. A failure while sending therefore goes
                // to neither abort nor the wrapper below; it passes through the finally and
                // reaches rethrow.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // A fresh ExtendedComplexRecord is created per call and read with readFrom
                    // inside the reply encapsulation.
                    response.value = new ExtendedComplexRecord();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "getEQueryJSConfig" with a TaggedMessage and places an ArrayRecord in response.value.
     */
    @Override
    public void getEQueryJSConfig(TaggedMessage request, ArrayRecordHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("getEQueryJSConfig", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // TaggedMessage uses writeTo. As in the other methods, the bytes written here
                    // are the entire request body.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new ArrayRecord();
                    response.value.readFrom(basicstream);
                    // Closes the encapsulation opened two lines up. The pair has to stay around
                    // the readFrom call if more reads are added.
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // Same rule as elsewhere: a LocalException while reading the ArrayRecord is
                    // wrapped with false because the request already went out.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "getExpressTrackInfo" with a TripleStringRecord and hands back a CompoundRecord
     * through the holder.
     */
    @Override
    public void getExpressTrackInfo(TripleStringRecord request, CompoundRecordHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("getExpressTrackInfo", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // Blocks this thread until the reply for getExpressTrackInfo arrives or a local
                // failure is raised.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // Example: if the server answers getExpressTrackInfo with a user
                            // exception other than ServiceUserException, the caller sees
                            // UnknownUserException and no CompoundRecord is created.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new CompoundRecord();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                // Runs before the outer catch, so by the time rethrow sees an exception the
                // Outgoing is already back with __handler.
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "getExpressVoucher". Unlike most methods here, it marshals with write and unmarshals
     * with read, and it stores the result in the holder's value field.
     */
    @Override
    public void getExpressVoucher(TextValue request, CountedListHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("getExpressVoucher", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // This operation's request and result types expose write and read instead of
                    // writeTo and readFrom. Code copied from a writeTo-based method has to change
                    // both calls.
                    request.write(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new CountedList();
                    // CountedList is filled from the reply stream only after it has been placed in
                    // the holder.
                    response.value.read(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // A LocalException while reading the CountedList is wrapped rather than passed
                    // to abort, because by now the request has been sent.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "newSendExpressReq" and stores a TaggedId in the holder's value field.
     */
    @Override
    public void newSendExpressReq(ContactInfo request, TaggedIdHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("newSendExpressReq", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // ContactInfo is marshalled with writeTo. A failure at this point is handed to
                    // abort, so newSendExpressReq is never sent.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            // A ServiceUserException raised by the server for newSendExpressReq
                            // propagates as is, after the finally has reclaimed the Outgoing.
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new TaggedId();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                // Returns the Outgoing to __handler even when reading the TaggedId failed.
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "parseExpressTrackInfo" with a LabelSet and returns a NestedListRecord through the
     * holder.
     */
    @Override
    public void parseExpressTrackInfo(LabelSet request, NestedListRecordHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("parseExpressTrackInfo", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // Trace: a normal reply sets flag to true, the user-exception branch is skipped
                // and the NestedListRecord is read. A user-exception reply sets flag to false and
                // the method ends in a throw without reading.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // The holder's previous NestedListRecord, if any, is dropped and replaced by
                    // this new one.
                    response.value = new NestedListRecord();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "positionServiceConfirmV1" with a DoublePair2 and stores an IntValue2 in the holder.
     */
    @Override
    public void positionServiceConfirmV1(DoublePair2 request, IntValue2Holder response, Map context)
    {
        try
        {
            // The caller's context map is used for this one call only: it goes straight to
            // getOutgoing and this method keeps no reference to it.
            Outgoing outgoing = __handler.getOutgoing("positionServiceConfirmV1", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // IntValue2 is created fresh and read with readFrom between the encapsulation
                    // markers.
                    response.value = new IntValue2();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // A failure while reading the IntValue2 is wrapped with false, marking the
                    // request as already sent.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "queryDealForUserV1" and stores a TransferBatch in the holder's value field.
     */
    @Override
    public void queryDealForUserV1(FlaggedRangeRecord request, TransferBatchHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("queryDealForUserV1", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // FlaggedRangeRecord writes its own fields with writeTo. This method adds
                    // nothing to the request body beyond them.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // The server's exception is passed as the second constructor argument,
                            // so it stays reachable from the UnknownUserException that the caller
                            // catches.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // A TransferBatch is built per call and assigned before it is read, as in the
                    // other writeTo/readFrom operations.
                    response.value = new TransferBatch();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                // Reclaiming happens here for queryDealForUserV1 on success and on every failure
                // after getOutgoing.
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "queryExpressID" and stores an IntRange in the holder's value field.
     */
    @Override
    public void queryExpressID(ResourceDesc request, IntRangeHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("queryExpressID", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // ResourceDesc marshals with writeTo. A LocalException during marshalling is
                    // passed to abort before anything is sent.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // The holder receives a new IntRange. Any other reference the caller kept to
                    // the old holder value still points to the old object.
                    response.value = new IntRange();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // Reading failures for queryExpressID are wrapped, not aborted, because invoke
                    // has already sent the request.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "querySiteInfoV2" and stores a GroupList in the holder's value field.
     */
    @Override
    public void querySiteInfoV2(LocationInfo request, GroupListHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("querySiteInfoV2", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // LocationInfo is written with writeTo into the output stream from
                    // outgoing.os().
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    // The reply stream is read only after invoke returned true and the
                    // user-exception branch was skipped.
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new GroupList();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            // Both ServiceUserException and UnknownUserException from querySiteInfoV2 leave
            // through here without being declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "sendCourierSpecReq" and stores a NamedId in the holder's value field.
     */
    @Override
    public void sendCourierSpecReq(ResourceDetail request, NamedIdHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("sendCourierSpecReq", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // ResourceDetail marshals with writeTo. This is the only point where the
                    // request's content enters the call.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // The NamedId is assigned to the holder and then read from the reply
                    // encapsulation.
                    response.value = new NamedId();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                // Ensures the Outgoing borrowed for sendCourierSpecReq is returned however the
                // call ends.
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "sendVoiceExpressReq" with a PlaceInfo and returns a CodedLabel. Both types use write
     * and read rather than writeTo and readFrom.
     */
    @Override
    public void sendVoiceExpressReq(PlaceInfo request, CodedLabelHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("sendVoiceExpressReq", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.write(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // Sends the marshalled PlaceInfo and waits for the reply. A false result means the
                // server replied with a user exception.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new CodedLabel();
                    // CodedLabel is decoded with read, the counterpart of the write call used for
                    // the request.
                    response.value.read(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "userCancelCompete" with an Annotation marshalled by write. It places a new IntValue3,
     * decoded with read, in the IntValueHolder's value field.
     */
    @Override
    public void userCancelCompete(Annotation request, IntValueHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("userCancelCompete", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.write(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            // On a user-exception reply, userCancelCompete throws here and the
                            // IntValue3 below is never created.
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // The result object is an IntValue3 assigned into the IntValueHolder before
                    // read fills it.
                    response.value = new IntValue3();
                    response.value.read(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "userCancelDeal" with a NamedCount written by write, and stores an IntValueAlt decoded
     * with read.
     */
    @Override
    public void userCancelDeal(NamedCount request, IntValueAltHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("userCancelDeal", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.write(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                // Waits for the userCancelDeal reply. Only a true result lets the IntValueAlt be
                // read.
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new IntValueAlt();
                    response.value.read(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    // Wrapped with false like every other post-send reading failure in this class.
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "userFinishDealOfflineV1" with a DetailedRecord2 written by write. It stores a
     * DetailedRecordRead, decoded with read, in the DetailedRecordRead_Holder.
     */
    @Override
    public void userFinishDealOfflineV1(DetailedRecord2 request, DetailedRecordRead_Holder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("userFinishDealOfflineV1", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    request.write(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // Any user exception other than ServiceUserException raised for
                            // userFinishDealOfflineV1 reaches the caller as UnknownUserException.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    // A new DetailedRecordRead is assigned before reading, so a failed read leaves
                    // it partly filled in the holder.
                    response.value = new DetailedRecordRead();
                    response.value.read(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends "complainDeal" and stores a UserIdHolderData in the holder's value field.
     */
    @Override
    public void complainDeal(CourierInfoData request, UserIdHolder response, Map context)
    {
        try
        {
            Outgoing outgoing = __handler.getOutgoing("complainDeal", Ice.OperationMode.Normal, context);
            boolean flag = false;
            try
            {
                BasicStream basicstream;
                try
                {
                    basicstream = outgoing.os();
                    // CourierInfoData is marshalled with writeTo. A failure here is given to abort
                    // and complainDeal is not sent.
                    request.writeTo(basicstream);
                }
                catch(LocalException localexception)
                {
                    outgoing.abort(localexception);
                }
                flag = outgoing.invoke();
                try
                {
                    if(!flag)
                        try
                        {
                            outgoing.throwUserException();
                        }
                        catch(ServiceUserException userexception)
                        {
                            throw userexception;
                        }
                        catch(UserException userexception1)
                        {
                            // The server's exception name from ice_name is kept on the
                            // UnknownUserException together with the original object.
                            throw new UnknownUserException(userexception1.ice_name(), userexception1);
                        }
                    basicstream = outgoing.is();
                    basicstream.startReadEncaps();
                    response.value = new UserIdHolderData();
                    response.value.readFrom(basicstream);
                    basicstream.endReadEncaps();
                }
                catch(LocalException localexception1)
                {
                    throw new LocalExceptionWrapper(localexception1, false);
                }
            }
            finally
            {
                __handler.reclaimOutgoing(outgoing);
            }
        }
        catch(Throwable throwable)
        {
            // As in every operation, the exception leaves unchanged through rethrow after the
            // Outgoing has been reclaimed.
            throw rethrow(throwable);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // At each call site the compiler infers T as RuntimeException, so this throw needs no
        // throws clause. The cast is erased at run time, so the original object, checked or not,
        // is what propagates. The RuntimeException return value is never produced; it exists only
        // so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
