/*
 * Client-side proxy for the remote MOSSP::UserManager object. checkedCast turns a generic Ice
 * proxy into this type, and the two factory methods give the Ice runtime a remote and a collocated
 * delegate. Each operation sends its request through whichever delegate the runtime picks. Results
 * come back through the holder argument of each call, not as a return value. A call either returns
 * after the delegate succeeds or ends with an exception; local Ice failures go to the base class,
 * which decides between retrying and rethrowing.
 */
package protocol;

import app.deal.ice.AccountInitHolder;
import app.deal.ice.AccountInitRequest;
import app.deal.ice.CodeTextHolder;
import app.deal.ice.CourierServiceDelegate;
import app.deal.ice.DetailRecordHolder;
import app.deal.ice.DetailedRecordHolder;
import app.deal.ice.DeviceEventHolder;
import app.deal.ice.DeviceEventRequest;
import app.deal.ice.DeviceInfoHolder;
import app.deal.ice.DeviceInfoRequest;
import app.deal.ice.SystemConfigHolder;
import app.deal.ice.IdNameRecordHolder;
import app.deal.ice.LoginRequest;
import app.deal.ice.NameValue;
import app.deal.ice.NamedRefRecord;
import app.deal.ice.NewPhoneAuthCodeHolder;
import app.deal.ice.NewPhoneAuthCodeRequest;
import app.deal.ice.PhoneAuthChallengeHolder;
import app.deal.ice.PhoneAuthChallengeRequest;
import app.deal.ice.RecommendRequest;
import app.deal.ice.ServiceCollocatedDelegate;
import app.deal.ice.ServiceDelegate;
import app.deal.ice.StringPairMessage;
import app.deal.ice.TaggedRecordHolder;
import app.deal.ice.TokenHolder;
import app.deal.ice.TripleText;
import app.deal.ice.UserActionHolder;
import app.deal.ice.UserActionRequest;
import app.deal.ice.UserManagerPrx;

/**
 * Typed proxy for UserManager. Each public operation delegates to a private overload that runs the
 * same context, two-way check and retry loop; only the operation name and arguments differ.
 */
public final class UserManagerPrxHelper extends Ice.ObjectPrxHelperBase implements UserManagerPrx
{
    /**
     * A proxy that already has this type is returned as is. Any other proxy is first checked with
     * the server (ice_isA with this interface's type id), so the cast costs a round trip; null
     * when the object is not a UserManager, else its reference is copied into a new helper. A
     * null argument yields null.
     */
    public static UserManagerPrx
    checkedCast(Ice.ObjectPrx __obj)
    {
        // A proxy already of the interface type, including an instance of this helper, is returned
        // without any remote call.
        if(__obj == null || __obj instanceof UserManagerPrx)
        {
            return (UserManagerPrx)__obj;
        }
        // ice_isA contacts the server; any Ice failure it raises is not caught here and reaches
        // the caller.
        if(!__obj.ice_isA("::MOSSP::UserManager"))
        {
            return null;
        }
        UserManagerPrxHelper __h = new UserManagerPrxHelper();
        // The new helper takes over the reference of __obj, so it addresses the same object with
        // the same proxy settings.
        __h.__copyFrom(__obj);
        return __h;
    }

    /**
     * Same as checkedCast.
     */
    public static UserManagerPrx
    narrow(Ice.ObjectPrx __obj)
    {
        return checkedCast(__obj);
    }

    /**
     * Called by the base class for a remote target. Every operation below casts the result to
     * ServiceDelegate, so CourierServiceDelegate has to implement it.
     */
    protected Ice._ObjectDelM
    __createDelegateM()
    {
        return new CourierServiceDelegate();
    }

    /**
     * Used instead when the target servant lives in this process, so calls skip marshaling; it too
     * has to be a ServiceDelegate for the casts below.
     */
    protected Ice._ObjectDelD
    __createDelegateD()
    {
        return new ServiceCollocatedDelegate();
    }

    public void
    getCourierInfo(StringPairMessage pair, DetailedRecordHolder infoHolder)
    {
        // Passing null with false means no context was given, so the request carries the proxy's
        // own context.
        getCourierInfo(pair, infoHolder, null, false);
    }

    private void
    getCourierInfo(StringPairMessage pair, DetailedRecordHolder infoHolder, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // An explicit but null context is swapped for the empty map, so the request carries no
        // context entries instead of the proxy's defaults.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        // Retry count for this call only. It starts at zero on every invocation and is passed to
        // and returned from __handleException.
        int __cnt = 0;
        // The loop ends only through the return after a successful delegate call or through an
        // exception escaping one of the handlers.
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                // A two-way proxy is needed because the reply must fill infoHolder; otherwise an
                // Ice local exception is raised, and the catch below handles it.
                __checkTwowayOnly("getCourierInfo");
                // Reuses the cached delegate, or has the base class build one from
                // __createDelegateM or __createDelegateD.
                __delBase = __getDelegate(false);
                // The cast depends on both delegate factories above returning a ServiceDelegate; a
                // ClassCastException would not be caught by either handler.
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.getCourierInfo(pair, infoHolder, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                // A wrapped failure drops the cached delegate, then either rethrows the inner
                // exception or, when retrying is allowed, lets the loop send the call again; the
                // retry count is not raised on this path.
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                // Returns the raised retry count when the call may be sent again, and throws once
                // retrying is not allowed or the limit is reached.
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    getCourierPhoto(NamedRefRecord photo, TaggedRecordHolder recordHolder)
    {
        getCourierPhoto(photo, recordHolder, null, false);
    }

    private void
    getCourierPhoto(NamedRefRecord photo, TaggedRecordHolder recordHolder, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("getCourierPhoto");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                // recordHolder receives the result; nothing is returned, so callers read it from
                // the holder after this method returns normally.
                __del.getCourierPhoto(photo, recordHolder, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    applyLoginChallengeCode(NameValue account, CodeTextHolder challenge)
    {
        applyLoginChallengeCode(account, challenge, null, false);
    }

    private void
    applyLoginChallengeCode(NameValue account, CodeTextHolder challenge, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("applyLoginChallengeCode");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                // challenge is filled from the server's reply; its contents count only when this
                // method returns without throwing.
                __del.applyLoginChallengeCode(account, challenge, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    lottery(TripleText lottery, DetailRecordHolder prize)
    {
        lottery(lottery, prize, null, false);
    }

    private void
    lottery(TripleText lottery, DetailRecordHolder prize, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                // The name given to the two-way check only identifies which operation was refused
                // when the proxy is not two-way.
                __checkTwowayOnly("lottery");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.lottery(lottery, prize, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest request, NewPhoneAuthCodeHolder result)
    {
        newApplyPhoneNumAuthCode(request, result, null, false);
    }

    private void
    newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest request, NewPhoneAuthCodeHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        // Each call gets a new count, so failures in earlier operations on this proxy never reduce
        // the retries left for this one.
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("newApplyPhoneNumAuthCode");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.newApplyPhoneNumAuthCode(request, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest request, PhoneAuthChallengeHolder result)
    {
        applyPhoneAuthChallengeCode(request, result, null, false);
    }

    private void
    applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest request, PhoneAuthChallengeHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            // Reset to null on each pass, so a failure before __getDelegate returns hands the
            // handlers null rather than a delegate from an earlier attempt.
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("applyPhoneAuthChallengeCode");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.applyPhoneAuthChallengeCode(request, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    recommendUser(RecommendRequest request, TokenHolder result)
    {
        recommendUser(request, result, null, false);
    }

    private void
    recommendUser(RecommendRequest request, TokenHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("recommendUser");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.recommendUser(request, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                // Whatever the handler throws leaves this method directly; the loop has no finally
                // step, so nothing else runs after a final failure.
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    querySystemConfig(SystemConfigHolder config)
    {
        // Takes no request argument, so only the holder, the context and its flag reach the
        // private overload.
        querySystemConfig(config, null, false);
    }

    private void
    querySystemConfig(SystemConfigHolder config, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("querySystemConfig");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.querySystemConfig(config, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    updateUserAction(UserActionRequest action, UserActionHolder result)
    {
        updateUserAction(action, result, null, false);
    }

    private void
    updateUserAction(UserActionRequest action, UserActionHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            // _emptyContext is one empty map kept by the base class and shared by every call that
            // takes this branch.
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("updateUserAction");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.updateUserAction(action, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    uploadDeviceEvent(DeviceEventRequest event, DeviceEventHolder result)
    {
        uploadDeviceEvent(event, result, null, false);
    }

    private void
    uploadDeviceEvent(DeviceEventRequest event, DeviceEventHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("uploadDeviceEvent");
                // The delegate is obtained inside the try, so a failure to get one goes through
                // the same handlers as a failed call.
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.uploadDeviceEvent(event, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    uploadDeviceInfoV1(DeviceInfoRequest info, DeviceInfoHolder result)
    {
        uploadDeviceInfoV1(info, result, null, false);
    }

    private void
    uploadDeviceInfoV1(DeviceInfoRequest info, DeviceInfoHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("uploadDeviceInfoV1");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                // info and result reach the delegate together with the context chosen above; for
                // calls from the public method that context is null.
                __del.uploadDeviceInfoV1(info, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    userAccountInitV1(AccountInitRequest request, AccountInitHolder result)
    {
        userAccountInitV1(request, result, null, false);
    }

    private void
    userAccountInitV1(AccountInitRequest request, AccountInitHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                // Checked on each pass before the delegate is obtained, so a proxy that is not
                // two-way fails before any request is sent.
                __checkTwowayOnly("userAccountInitV1");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                __del.userAccountInitV1(request, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public void
    userLoginV2(LoginRequest request, IdNameRecordHolder result)
    {
        userLoginV2(request, result, null, false);
    }

    private void
    userLoginV2(LoginRequest request, IdNameRecordHolder result, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("userLoginV2");
                __delBase = __getDelegate(false);
                ServiceDelegate __del = (ServiceDelegate)__delBase;
                // The method returns right after this call, so result holds the reply's data by
                // the time the caller gets control back.
                __del.userLoginV2(request, result, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                // The count returned by the handler is the one the next attempt starts from.
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }
}
