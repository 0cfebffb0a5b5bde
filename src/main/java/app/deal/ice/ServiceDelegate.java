package app.deal.ice;

import Ice._ObjectDel;

/**
 * Each operation takes a request value and fills a holder with the reply. The context map travels
 * with every single call.
 */
public interface ServiceDelegate extends _ObjectDel
{
    void getCourierInfo(CourierInfoRequest condition, CourierInfoHolder result, java.util.Map<String, String> __context);

    void getCourierPhoto(CourierPhotoRequest condition, CourierPhotoHolder result, java.util.Map<String, String> __context);

    void getLoginChallenge(LoginChallengeRequest condition, LoginChallengeHolder result, java.util.Map<String, String> __context);

    void getLottery(LotteryRequest condition, LotteryHolder lotteryResult, java.util.Map<String, String> __context);

    void getNewPhoneAuthCode(NewPhoneAuthCodeRequest condition, NewPhoneAuthCodeHolder challengeResult, java.util.Map<String, String> __context);

    void getPhoneAuthChallenge(PhoneAuthChallengeRequest condition, PhoneAuthChallengeHolder registed, java.util.Map<String, String> __context);

    /**
     * This is the only operation without a request argument; it sends just the context and fills
     * the holder.
     */
    void getSystemConfig(SystemConfigHolder config, java.util.Map<String, String> __context);

    void getRecommendUser(CancelClickListener condition, RecommendUserHolder recommendUserInfo, java.util.Map<String, String> __context);

    /**
     * The output holder is named AStatsUserDailyActionLog; the name is used as it stands.
     */
    void sendUserAction(UserActionRequest condition, UserActionHolder AStatsUserDailyActionLog, java.util.Map<String, String> __context);

    void sendDeviceEvent(DeviceEventRequest condition, DeviceEventHolder response, java.util.Map<String, String> __context);

    void sendDeviceInfo(DeviceInfoRequest condition, DeviceInfoHolder response, java.util.Map<String, String> __context);

    void initAccount(AccountInitRequest condition, AccountInitHolder json, java.util.Map<String, String> __context);

    void login(LoginRequest condition, LoginHolder json, java.util.Map<String, String> __context);
}
