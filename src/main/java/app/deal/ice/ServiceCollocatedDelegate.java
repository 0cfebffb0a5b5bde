package app.deal.ice;

import Ice._ObjectDelD;

// Collocated invocation is not supported; every operation throws.
public final class ServiceCollocatedDelegate extends _ObjectDelD implements ServiceDelegate
{
    @Override
    public void
    getCourierInfo(CourierInfoRequest condition, CourierInfoHolder result, java.util.Map<String, String> __context)
    {
        // Neither the request nor the context is read. The result holder keeps whatever it held
        // before the call.
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getCourierPhoto(CourierPhotoRequest condition, CourierPhotoHolder result, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getLoginChallenge(LoginChallengeRequest condition, LoginChallengeHolder result, java.util.Map<String, String> __context)
    {
        // Same as every other operation here: the call always ends in this exception and never
        // reaches a servant.
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getLottery(LotteryRequest condition, LotteryHolder lotteryResult, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getNewPhoneAuthCode(NewPhoneAuthCodeRequest condition, NewPhoneAuthCodeHolder challengeResult, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getPhoneAuthChallenge(PhoneAuthChallengeRequest condition, PhoneAuthChallengeHolder registed, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getSystemConfig(SystemConfigHolder config, java.util.Map<String, String> __context)
    {
        // No request argument is taken, but the outcome is the same: an exception and an untouched
        // holder.
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    getRecommendUser(CancelClickListener condition, RecommendUserHolder recommendUserInfo, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    sendUserAction(UserActionRequest condition, UserActionHolder AStatsUserDailyActionLog, java.util.Map<String, String> __context)
    {
        // Callers relying on a filled holder after this call always get the exception instead.
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    sendDeviceEvent(DeviceEventRequest condition, DeviceEventHolder response, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    sendDeviceInfo(DeviceInfoRequest condition, DeviceInfoHolder response, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    initAccount(AccountInitRequest condition, AccountInitHolder json, java.util.Map<String, String> __context)
    {
        throw new Ice.CollocationOptimizationException();
    }

    @Override
    public void
    login(LoginRequest condition, LoginHolder json, java.util.Map<String, String> __context)
    {
        // Login behaves like the rest. No credentials are examined and no holder field is set.
        throw new Ice.CollocationOptimizationException();
    }
}
