/*
 * Client-side stubs for a remote service. Each method borrows an Outgoing from __handler under its
 * operation name with Normal mode and the caller's context, writes the request struct if there is
 * one, calls invoke, and decodes the reply into a newly created result placed in the caller's
 * holder. When invoke returns false, a ServiceUserException is rethrown and any other user
 * exception becomes UnknownUserException. LocalExceptions raised while handling the reply surface
 * as LocalExceptionWrapper. Every method returns its Outgoing through reclaimOutgoing in a finally
 * block.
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

import java.util.Map;

/**
 * Marshals each service operation onto the outgoing request and unmarshals the reply into its holder.
 */
public final class CourierServiceDelegate extends _ObjectDelM implements ServiceDelegate
{
    /**
     * Sends a StringPairMessage as "getCourierInfo" and, on success, stores a new DetailedRecord
     * decoded from the reply in courierInfoHolder.value. The string passed to getOutgoing is what
     * the server dispatches on, so it must match the server's operation name exactly.
     */
    @Override
    public void getCourierInfo(StringPairMessage courierInfoRequest, DetailedRecordHolder courierInfoHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        // Taken before the try, so the finally block only reclaims an Outgoing that was actually
        // obtained; if getOutgoing itself throws, there is nothing to reclaim.
        Outgoing __og = __handler.getOutgoing("getCourierInfo", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                // Arguments go into the Outgoing's own stream and must be fully written before
                // invoke sends the request.
                BasicStream __os = __og.os();
                courierInfoRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                // The marshalling failure is handed to abort rather than rethrown here; if abort
                // returns normally, execution still goes on to invoke.
                __og.abort(ex);
            }
            // Sends the request and waits for the answer. True means a normal result follows in
            // the reply stream; false means the server answered with a user exception. A
            // LocalException thrown by invoke lies outside both catch blocks, so it propagates
            // unwrapped.
            boolean __ok = __og.invoke();
            try
            {
                if(!__ok)
                {
                    try
                    {
                        // Decodes the user exception carried in the reply and throws it.
                        __og.throwUserException();
                    }
                    catch(exceptions.ServiceUserException ex)
                    {
                        // The one declared user exception reaches the caller unchanged, before the
                        // holder is touched.
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        // Any other user exception is not in this method's throws clause, so it
                        // becomes UnknownUserException, keeping its Ice type name.
                        // UnknownUserException is itself an Ice LocalException, so the catch below
                        // wraps it again in a LocalExceptionWrapper.
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                // The result sits inside an encapsulation. startReadEncaps and endReadEncaps must
                // bracket readFrom so that the stream ends just past the result.
                __is.startReadEncaps();
                // The holder gets a new object rather than reusing its old value. The assignment
                // happens before readFrom runs, so a decode failure leaves a partly filled
                // DetailedRecord in the holder.
                courierInfoHolder.value = new DetailedRecord();
                courierInfoHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                // Failures from the user-exception branch or from decoding reach the caller as a
                // LocalExceptionWrapper built with false as its second argument, not as the raw
                // LocalException.
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            // Runs on success and on every exception, returning the Outgoing to the handler; __og
            // must not be used after this.
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Same flow as getCourierInfo. A successful reply always becomes a new TaggedRecord in
     * courierPhotoHolder, replacing what the holder held before.
     */
    @Override
    public void getCourierPhoto(NamedRefRecord courierPhotoRequest, TaggedRecordHolder courierPhotoHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        // The NamedRefRecord request is written under this name, and a TaggedRecord is read back.
        Outgoing __og = __handler.getOutgoing("getCourierPhoto", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                // If the request's writeTo throws a LocalException, abort receives it before
                // invoke is reached.
                courierPhotoRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                courierPhotoHolder.value = new TaggedRecord();
                courierPhotoHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a NameValue as "applyLoginChallengeCode" and decodes the reply into a new CodeText in
     * loginChallengeHolder. The steps and exception mapping match getCourierInfo; only the
     * operation name, request type and result type differ.
     */
    @Override
    public void applyLoginChallengeCode(NameValue loginChallengeRequest, CodeTextHolder loginChallengeHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("applyLoginChallengeCode", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                loginChallengeRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                loginChallengeHolder.value = new CodeText();
                loginChallengeHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Same flow as getCourierInfo, with the operation sent as "lottery" and the reply decoded as a
     * DetailRecord into lotteryHolder.
     */
    @Override
    public void lottery(TripleText lotteryRequest, DetailRecordHolder lotteryHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        // The request is a TripleText, and the result type is DetailRecord, which differs from the
        // DetailedRecord used by getCourierInfo.
        Outgoing __og = __handler.getOutgoing("lottery", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                lotteryRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                lotteryHolder.value = new DetailRecord();
                lotteryHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a NewPhoneAuthCodeRequest as "newApplyPhoneNumAuthCode" and yields a
     * NewPhoneAuthCodeResult in the holder. A ServiceUserException from the server reaches the
     * caller before the holder is assigned, so the holder keeps its earlier value.
     */
    @Override
    public void newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest newPhoneAuthCodeRequest, NewPhoneAuthCodeHolder newPhoneAuthCodeHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("newApplyPhoneNumAuthCode", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                newPhoneAuthCodeRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                newPhoneAuthCodeHolder.value = new NewPhoneAuthCodeResult();
                newPhoneAuthCodeHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a PhoneAuthChallengeRequest as "applyPhoneAuthChallengeCode". On a normal reply the
     * holder receives a new PhoneAuthChallengeResult; on a user exception its previous value is
     * left in place.
     */
    @Override
    public void applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest phoneAuthChallengeRequest, PhoneAuthChallengeHolder phoneAuthChallengeHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("applyPhoneAuthChallengeCode", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                phoneAuthChallengeRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                phoneAuthChallengeHolder.value = new PhoneAuthChallengeResult();
                phoneAuthChallengeHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Takes no request data, so there is no marshalling step and no abort path. The Outgoing is
     * invoked straight away, and only the reply is decoded, into a new SystemConfig.
     */
    @Override
    public void querySystemConfig(SystemConfigHolder systemConfigHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("querySystemConfig", OperationMode.Normal, __ctx);
        try
        {
            // Nothing has been written to the Outgoing's stream by this method. A LocalException
            // from invoke is not caught here and propagates after the finally block reclaims the
            // Outgoing.
            boolean __ok = __og.invoke();
            try
            {
                if(!__ok)
                {
                    try
                    {
                        __og.throwUserException();
                    }
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                systemConfigHolder.value = new SystemConfig();
                systemConfigHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Same flow as getCourierInfo. The reply becomes a new Token in
     * recommendUserHolder.
     */
    @Override
    public void recommendUser(RecommendRequest recommendUserRequest, TokenHolder recommendUserHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("recommendUser", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                // RecommendRequest.writeTo sets the byte layout; the server side of
                // "recommendUser" must read the same layout.
                recommendUserRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                recommendUserHolder.value = new Token();
                recommendUserHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a UserActionRequest as "updateUserAction" and returns a new UserActionResult through
     * userActionHolder. __ctx is passed to getOutgoing untouched.
     */
    @Override
    public void updateUserAction(UserActionRequest userActionRequest, UserActionHolder userActionHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("updateUserAction", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                userActionRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                userActionHolder.value = new UserActionResult();
                userActionHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a DeviceEventRequest as "uploadDeviceEvent" and decodes the reply into a new
     * DeviceEventResult. A caller that kept a reference to the holder's earlier value still sees
     * that old object unchanged.
     */
    @Override
    public void uploadDeviceEvent(DeviceEventRequest deviceEventRequest, DeviceEventHolder deviceEventHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("uploadDeviceEvent", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                deviceEventRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                deviceEventHolder.value = new DeviceEventResult();
                deviceEventHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends a DeviceInfoRequest under the exact name "uploadDeviceInfoV1", suffix included, and
     * fills deviceInfoHolder with a new DeviceInfoResult.
     */
    @Override
    public void uploadDeviceInfoV1(DeviceInfoRequest deviceInfoRequest, DeviceInfoHolder deviceInfoHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("uploadDeviceInfoV1", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                deviceInfoRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                deviceInfoHolder.value = new DeviceInfoResult();
                deviceInfoHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Sends an AccountInitRequest as "userAccountInitV1" and stores a new AccountInitResult in
     * accountInitHolder. OperationMode.Normal is used here, as in every method of this class.
     */
    @Override
    public void userAccountInitV1(AccountInitRequest accountInitRequest, AccountInitHolder accountInitHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("userAccountInitV1", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                accountInitRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                accountInitHolder.value = new AccountInitResult();
                accountInitHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

    /**
     * Same flow as getCourierInfo. The decoded IdNameRecord replaces loginHolder.value only after
     * the reply reports success.
     */
    @Override
    public void userLoginV2(LoginRequest loginRequest, IdNameRecordHolder loginHolder, Map<String, String> __ctx)
        throws LocalExceptionWrapper, exceptions.ServiceUserException
    {
        Outgoing __og = __handler.getOutgoing("userLoginV2", OperationMode.Normal, __ctx);
        try
        {
            try
            {
                BasicStream __os = __og.os();
                // LoginRequest.writeTo fills the request stream; nothing is sent until invoke
                // below.
                loginRequest.writeTo(__os);
            }
            catch(LocalException ex)
            {
                __og.abort(ex);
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
                    catch(exceptions.ServiceUserException ex)
                    {
                        throw ex;
                    }
                    catch(UserException ex)
                    {
                        throw new UnknownUserException(ex.ice_name(), ex);
                    }
                }
                BasicStream __is = __og.is();
                __is.startReadEncaps();
                loginHolder.value = new IdNameRecord();
                loginHolder.value.readFrom(__is);
                __is.endReadEncaps();
            }
            catch(LocalException __ex)
            {
                throw new LocalExceptionWrapper(__ex, false);
            }
        }
        finally
        {
            __handler.reclaimOutgoing(__og);
        }
    }

}
