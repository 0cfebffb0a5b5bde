package app.deal.ice;

/**
 * Client view of the UserManager interface. Every operation is a blocking two-way call: the first
 * argument is sent to the server and the reply comes back in the holder of the second argument.
 */
public interface UserManagerPrx extends Ice.ObjectPrx
{
    public void getCourierInfo(StringPairMessage pair, DetailedRecordHolder infoHolder);

    public void getCourierPhoto(NamedRefRecord photo, TaggedRecordHolder recordHolder);

    public void applyLoginChallengeCode(NameValue account, CodeTextHolder challenge);

    public void lottery(TripleText lottery, DetailRecordHolder prize);

    public void newApplyPhoneNumAuthCode(NewPhoneAuthCodeRequest request, NewPhoneAuthCodeHolder result);

    public void applyPhoneAuthChallengeCode(PhoneAuthChallengeRequest request, PhoneAuthChallengeHolder result);

    public void recommendUser(RecommendRequest request, TokenHolder result);

    public void querySystemConfig(SystemConfigHolder config);

    public void updateUserAction(UserActionRequest action, UserActionHolder result);

    public void uploadDeviceEvent(DeviceEventRequest event, DeviceEventHolder result);

    public void uploadDeviceInfoV1(DeviceInfoRequest info, DeviceInfoHolder result);

    public void userAccountInitV1(AccountInitRequest request, AccountInitHolder result);

    public void userLoginV2(LoginRequest request, IdNameRecordHolder result);
}
