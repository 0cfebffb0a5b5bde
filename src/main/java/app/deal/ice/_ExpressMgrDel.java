/*
 * Declares the delegate calls behind ExpressMgr. Each call takes a request object, a holder that
 * receives the reply, and a context map sent with that single call. The methods return nothing, so
 * the caller reads the result from the holder's field after the call returns.
 */
package app.deal.ice;

import Ice._ObjectDel;

/**
 * Delegate of ExpressMgr: one method per wire operation, named after it. Each writes the request
 * and fills the holder with the reply.
 */
public interface _ExpressMgrDel extends _ObjectDel
{
    void commentDeal(CommentDealArgs comment, ValueHolder affectCount, java.util.Map<String, String> __ctx);

    void getCompanyListByPosV1(DoublePair p, ComplexRecordHolder rc, java.util.Map<String, String> __ctx);

    void getQueryCompanyListV1(IntPayload dummy, ExtendedComplexRecordHolder companyList, java.util.Map<String, String> __ctx);

    void getEQueryJSConfig(TaggedMessage dummy, ArrayRecordHolder res, java.util.Map<String, String> __ctx);

    void getExpressTrackInfo(TripleStringRecord idSet, CompoundRecordHolder info, java.util.Map<String, String> __ctx);

    void getExpressVoucher(TextValue phone, CountedListHolder voucherId, java.util.Map<String, String> __ctx);

    void newSendExpressReq(ContactInfo dealInfo, TaggedIdHolder dealID, java.util.Map<String, String> __ctx);

    void parseExpressTrackInfo(LabelSet track, NestedListRecordHolder msg, java.util.Map<String, String> __ctx);

    void positionServiceConfirmV1(DoublePair2 confirm, IntValue2Holder res, java.util.Map<String, String> __ctx);

    void queryDealForUserV1(FlaggedRangeRecord chall, TransferBatchHolder orders, java.util.Map<String, String> __ctx);

    void queryExpressID(ResourceDesc query, IntRangeHolder expressID, java.util.Map<String, String> __ctx);

    void querySiteInfoV2(LocationInfo info, GroupListHolder groupList, java.util.Map<String, String> __ctx);

    void sendCourierSpecReq(ResourceDetail deail, NamedIdHolder orderID, java.util.Map<String, String> __ctx);

    /**
     * Pairs PlaceInfo as the request with CodedLabelHolder, whose CodedLabel carries retCode and
     * label.
     */
    void sendVoiceExpressReq(PlaceInfo ec, CodedLabelHolder id, java.util.Map<String, String> __ctx);

    /**
     * userCancelCompete and userCancelDeal use different types: this one takes Annotation with
     * IntValueHolder (which holds IntValue3), the next takes NamedCount with IntValueAltHolder.
     * Both requests write two strings and an int.
     */
    void userCancelCompete(Annotation del, IntValueHolder delCount, java.util.Map<String, String> __ctx);

    void userCancelDeal(NamedCount del, IntValueAltHolder delCount, java.util.Map<String, String> __ctx);

    /**
     * The reply holder here carries DetailedRecordRead, which holds the paid amount and any
     * lottery the payment earned.
     */
    void userFinishDealOfflineV1(DetailedRecord2 deal, DetailedRecordRead_Holder rating, java.util.Map<String, String> __ctx);

    void complainDeal(CourierInfoData deal, UserIdHolder complaint, java.util.Map<String, String> __ctx);
}
