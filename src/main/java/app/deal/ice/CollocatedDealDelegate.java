/*
 * Supplies the in-process (collocated) side of the deal and express operations and serves none of
 * them: each of the eighteen overrides throws CollocationOptimizationException at once. No state
 * is kept and no call order matters. A caller that reaches this delegate gets that exception
 * instead of a result. RemoteDealDelegate implements the same interface and does send these
 * operations over the wire.
 */
package app.deal.ice;

import Ice.CollocationOptimizationException;
import Ice._ObjectDelD;

import java.util.Map;

/**
 * Extends the Ice collocated-delegate base and implements the same operation interface as
 * RemoteDealDelegate, so either class can be used wherever an _ExpressMgrDel is expected.
 */
public final class CollocatedDealDelegate extends _ObjectDelD implements _ExpressMgrDel
{

    /**
     * The request, holder and context are all ignored. A null argument changes nothing because
     * none of them is dereferenced.
     */
    @Override
    public void commentDeal(CommentDealArgs request, ValueHolder response, Map context)
    {
        // Thrown before the holder is written, so response.value keeps whatever the caller put
        // there. The same holds for every operation in this class.
        throw new CollocationOptimizationException();
    }

    @Override
    public void getCompanyListByPosV1(DoublePair request, ComplexRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void getQueryCompanyListV1(IntPayload request, ExtendedComplexRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void getEQueryJSConfig(TaggedMessage request, ArrayRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void getExpressTrackInfo(TripleStringRecord request, CompoundRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void getExpressVoucher(TextValue request, CountedListHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void newSendExpressReq(ContactInfo request, TaggedIdHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void parseExpressTrackInfo(LabelSet request, NestedListRecordHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void positionServiceConfirmV1(DoublePair2 request, IntValue2Holder response, Map context)
    {
        // positionServiceConfirmV1 behaves like its neighbours: the IntValue2Holder is never
        // filled and the exception is the only outcome.
        throw new CollocationOptimizationException();
    }

    @Override
    public void queryDealForUserV1(FlaggedRangeRecord request, TransferBatchHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void queryExpressID(ResourceDesc request, IntRangeHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void querySiteInfoV2(LocationInfo request, GroupListHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void sendCourierSpecReq(ResourceDetail request, NamedIdHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void sendVoiceExpressReq(PlaceInfo request, CodedLabelHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void userCancelCompete(Annotation request, IntValueHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void userCancelDeal(NamedCount request, IntValueAltHolder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void userFinishDealOfflineV1(DetailedRecord2 request, DetailedRecordRead_Holder response, Map context)
    {
        throw new CollocationOptimizationException();
    }

    @Override
    public void complainDeal(CourierInfoData request, UserIdHolder response, Map context)
    {
        // complainDeal, the last operation, follows the same rule: the context map is not read and
        // no UserIdHolderData is produced.
        throw new CollocationOptimizationException();
    }
}
