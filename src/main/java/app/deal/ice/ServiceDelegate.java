/*
 * Declares the thirteen service operations as void methods that return their results through a
 * holder argument and take a __context map for the call. Every one but querySystemConfig also
 * takes a single request object first.
 */
package app.deal.ice;

import Ice._ObjectDel;

/**
 * ServiceCollocatedDelegate is the shown implementation, and it throws for every method, so it
 * never fills the holders.
 */
public interface ServiceDelegate extends _ObjectDel
{
    void getCourierInfo(StringPairMessage condition, DetailedRecordHolder result, java.util.Map<String, String> __context);

    void getCourierPhoto(NamedRefRecord condition, TaggedRecordHolder result, java.util.Map<String, String> __context);

    void applyLoginChallengeCode(NameValue condition, CodeTextHolder result, java.util.Map<String, String> __context);

    void lottery(TripleText condition, DetailRecordHolder lotteryResult, java.util.Map<String, String> __context);

    void newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest condition, NewPhoneAuthCodeHolder challengeResult, java.util.Map<String, String> __context);

    void applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest condition, PhoneAuthChallengeHolder registed, java.util.Map<String, String> __context);

    /**
     * The only method without a request parameter; config and __context are its sole arguments.
     */
    void querySystemConfig(SystemConfigHolder config, java.util.Map<String, String> __context);

    void recommendUser(RecommendRequest condition, TokenHolder recommendUserInfo, java.util.Map<String, String> __context);

    void updateUserAction(UserActionRequest condition, UserActionHolder AStatsUserDailyActionLog, java.util.Map<String, String> __context);

    void uploadDeviceEvent(DeviceEventRequest condition, DeviceEventHolder response, java.util.Map<String, String> __context);

    void uploadDeviceInfoV1(DeviceInfoRequest condition, DeviceInfoHolder response, java.util.Map<String, String> __context);

    void userAccountInitV1(AccountInitRequest condition, AccountInitHolder json, java.util.Map<String, String> __context);

    void userLoginV2(LoginRequest condition, IdNameRecordHolder json, java.util.Map<String, String> __context);
}
