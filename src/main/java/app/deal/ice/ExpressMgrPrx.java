/*
 * Declares the blocking client-side calls for one remote object, one method per remote operation;
 * ExpressMgrPrxHelper implements each of them by forwarding to a delegate. Every method takes one
 * input value and a holder object through which the result comes back, and returns void. Callers
 * therefore create the holder first and read the result from it after the call returns. Each call
 * waits for the server's reply or ends in an exception.
 */
package app.deal.ice;

public interface ExpressMgrPrx extends Ice.ObjectPrx
{
        public void commentDeal(CommentDealArgs commentDealArgs, ValueHolder ret);

        public void getCompanyListByPosV1(DoublePair pos, ComplexRecordHolder complexRecord);

        public void getQueryCompanyListV1(IntPayload dummy, ExtendedComplexRecordHolder companyList);

        public void getEQueryJSConfig(TaggedMessage dummy, ArrayRecordHolder res);

        public void getExpressTrackInfo(TripleStringRecord idSet, CompoundRecordHolder info);

        public void getExpressVoucher(TextValue phone, CountedListHolder voucher);

        public void newSendExpressReq(ContactInfo dealInfo, TaggedIdHolder dealID);

        public void parseExpressTrackInfo(LabelSet track, NestedListRecordHolder msg);

        public void positionServiceConfirmV1(DoublePair2 confirm, IntValue2Holder res);

        /**
         * 查询用户的配送订单。
         **/
        public void queryDealForUserV1(FlaggedRangeRecord chall, TransferBatchHolder transfers);

        public void queryExpressID(ResourceDesc query, IntRangeHolder expressID);

        public void querySiteInfoV2(LocationInfo info, GroupListHolder groupList);

        public void sendCourierSpecReq(ResourceDetail deail, NamedIdHolder orderID);

        public void sendVoiceExpressReq(PlaceInfo ec, CodedLabelHolder id);

        public void userCancelCompete(Annotation del, IntValueHolder delCount);

        public void userCancelDeal(NamedCount del, IntValueAltHolder delCount);

        public void userFinishDealOfflineV1(DetailedRecord2 deal, DetailedRecordRead_Holder rating);

        public void complainDeal(CourierInfoData deal, UserIdHolder complaint);
}
