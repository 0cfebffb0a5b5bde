/*
 * Collocated (_ObjectDelD) side of ServiceDelegate, covering all thirteen operations. No method
 * reads its request argument, writes its holder or uses __context; each ends at once with
 * Ice.CollocationOptimizationException.
 */
package app.deal.ice;

import Ice._ObjectDelD;

// Collocated invocation is not supported; every operation throws.
public final class ServiceCollocatedDelegate extends _ObjectDelD implements ServiceDelegate
{
    /**
     * CollocationOptimizationException is an unchecked Ice local exception, so these void
     * overrides need no throws clause.
     */
    @Override
    public void
    getCourierInfo(StringPairMessage condition, DetailedRecordHolder result, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getCourierPhoto(NamedRefRecord condition, TaggedRecordHolder result, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    applyLoginChallengeCode(NameValue condition, CodeTextHolder result, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    /**
     * lotteryResult keeps whatever value the caller gave it, since the method throws before any
     * assignment.
     */
    @Override
    public void
    lottery(TripleText condition, DetailRecordHolder lotteryResult, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest condition, NewPhoneAuthCodeHolder challengeResult, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest condition, PhoneAuthChallengeHolder registed, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    /**
     * The one operation with no request object; it throws the same way and leaves config
     * untouched.
     */
    @Override
    public void
    querySystemConfig(SystemConfigHolder config, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    recommendUser(RecommendRequest condition, TokenHolder recommendUserInfo, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    updateUserAction(UserActionRequest condition, UserActionHolder AStatsUserDailyActionLog, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    /**
     * Neither upload method here sets response; both throw before doing any work.
     */
    @Override
    public void
    uploadDeviceEvent(DeviceEventRequest condition, DeviceEventHolder response, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    uploadDeviceInfoV1(DeviceInfoRequest condition, DeviceInfoHolder response, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    userAccountInitV1(AccountInitRequest condition, AccountInitHolder json, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    userLoginV2(LoginRequest condition, IdNameRecordHolder json, java.util.Map<String, String> __context)
    {
        // As with the other twelve, json is never assigned here, so no partly filled result can
        // come from this delegate.
        throw new Ice.CollocationOptimizationException();
    }
}
