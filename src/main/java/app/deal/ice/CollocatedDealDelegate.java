package app.deal.ice;

import Ice.CollocationOptimizationException;
import Ice._ObjectDelD;

import java.util.Map;

/**
 * Direct-dispatch delegate in which every operation refuses a collocated call. Ice treats
 * CollocationOptimizationException as a signal to repeat the call through the marshaling delegate.
 * Requests therefore go over the marshaled path even when the servant lives in the same process.
 */
public final class CollocatedDealDelegate extends _ObjectDelD implements UserManagerDel
{

    @Override
    public void invokeGetCourierInfo(CommentDealArgs request, ValueHolder response, Map context)
    {
        // No servant runs here and the holder is left untouched. The call is redone with
        // marshaling, so any direct dispatch added to one of these methods would change which path
        // that operation takes.
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeGetCourierPhoto(DoublePair request, ComplexRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeApplyLoginChallengeCode(IntPayload request, ExtendedComplexRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeLottery(TaggedMessage request, ArrayRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeNewApplyPhoneNumAuthCode(TripleStringRecord request, CompoundRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeApplyPhoneAuthChallengeCode(TextValue request, CountedListHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeQuerySystemConfig(ContactInfo request, TaggedIdHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeRecommendUser(LabelSet request, NestedListRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUpdateUserAction(DoublePair2 request, IntValue2Holder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUploadDeviceEvent(FlaggedRangeRecord request, TransferBatchHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUploadDeviceInfoV1(ResourceDesc request, IntRangeHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserAccountInitV1(LocationInfo request, GroupListHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserUpdateSettings(ResourceDetail request, NamedIdHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserLoginV1(PlaceInfo request, CodedLabelHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserLoginV2(Annotation request, IntValueHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserInfo(NamedCount request, IntValueAltHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeUserCredential(DetailedRecord2 request, DetailedRecordRead_Holder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void invokeOperation(CourierInfoData request, UserIdHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }
}
