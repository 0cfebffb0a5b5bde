/*
 * Implements the ExpressMgrPrx operations on top of Ice's proxy base class. The casts turn a
 * generic Ice proxy into this type. Each operation is a thin public method that forwards to a
 * private overload taking a request context. That overload loops: it gets the current delegate,
 * which is remote or collocated depending on where the target lives, invokes the operation, and
 * returns on success. Ice local exceptions go to the base class, which either lets the loop try
 * again or throws. The retry count is a local variable, so concurrent calls on one proxy never
 * share it.
 */
package app.deal.ice;

public final class ExpressMgrPrxHelper extends Ice.ObjectPrxHelperBase implements ExpressMgrPrx
{
    /**
     * Never contacts the server. A proxy that already implements ExpressMgrPrx is returned as it
     * is. Any other proxy has its reference copied into a new helper, so the target's actual type
     * is not checked here. A null argument gives null.
     */
    public static ExpressMgrPrx
    uncheckedCast(Ice.ObjectPrx __obj)
    {
        ExpressMgrPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (ExpressMgrPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                ExpressMgrPrxHelper __h = new ExpressMgrPrxHelper();
                // __copyFrom takes over the other proxy's reference and settings, so the new
                // helper addresses the same object.
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * A proxy that already has this type is returned as is. Any other proxy is first checked with
     * the server (ice_isA with this interface's type id), so the cast costs a round trip; null
     * when the object is not an ExpressMgr. A null argument yields null.
     */
    public static ExpressMgrPrx
    checkedCast(Ice.ObjectPrx __obj)
    {
        if(__obj == null || __obj instanceof ExpressMgrPrx)
        {
            return (ExpressMgrPrx)__obj;
        }
        return __obj.ice_isA(__ids[1]) ? uncheckedCast(__obj) : null;
    }

    /**
     * The base class asks for this delegate when calls have to be marshaled and sent over a
     * connection.
     */
    protected Ice._ObjectDelM
    __createDelegateM()
    {
        return new RemoteDealDelegate();
    }

    /**
     * Used instead when the target servant lives in the same communicator, so calls reach it
     * directly without going over the wire.
     */
    protected Ice._ObjectDelD
    __createDelegateD()
    {
        return new CollocatedDealDelegate();
    }

    /**
     * The base Ice::Object id comes first and this interface's id second. checkedCast reads index
     * 1, so this order must stay.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::MOSSP::ExpressMgr"
    };

    /**
     * Passes null and false, meaning no per-call context, so the invocation carries the proxy's
     * default context.
     */
    public void
    getCompanyListByPosV1(DoublePair p, ComplexRecordHolder rc)
    {
        getCompanyListByPosV1(p, rc, null, false);
    }

    /**
     * The loop ends only when the delegate call returns or an exception escapes. __cnt counts the
     * failed attempts the base class has allowed so far, and it starts at 0 for every invocation.
     */
    private void
    getCompanyListByPosV1(DoublePair p, ComplexRecordHolder rc, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // An explicitly passed null is replaced by the empty map, so the call sends no entries
        // instead of the proxy's default context, which is what a null with __explicitCtx false
        // means.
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
                // Checked on every pass: a oneway or datagram proxy cannot bring back the output
                // holder, so the call fails here before anything is sent.
                __checkTwowayOnly("getCompanyListByPosV1");
                // The delegate is fetched again on each pass, so one that was dropped after a
                // failed attempt is rebuilt before the retry.
                __delBase = __getDelegate(false);
                // This cast relies on __createDelegateM and __createDelegateD producing delegates
                // that implement _ExpressMgrDel.
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                // On a normal return rc holds the reply, and the method leaves the loop.
                __del.getCompanyListByPosV1(p, rc, __ctx);
                return;
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                // The wrapper marks failures where the request may already have reached the
                // server. The base class either allows another pass or throws the wrapped
                // exception. This branch never touches __cnt.
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                // Returns the updated attempt count when the proxy's retry policy allows another
                // pass, and throws otherwise. Besides success, throwing is the only way out of the
                // loop.
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    /**
     * Entry point for commentDeal. affectCount is the same ValueHolder the interface calls ret,
     * and the delegate fills it once the reply arrives.
     */
    public void
    commentDeal(CommentDealArgs comment, ValueHolder affectCount)
    {
        commentDeal(comment, affectCount, null, false);
    }

    /**
     * Same retry loop as getCompanyListByPosV1; only the operation name and the delegate method
     * differ. A change to retry or context behaviour has to be copied into every overload in this
     * class.
     */
    private void
    commentDeal(CommentDealArgs comment, ValueHolder affectCount, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                // The name given here only labels the exception raised for a non-two-way proxy, so
                // it should match the operation.
                __checkTwowayOnly("commentDeal");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.commentDeal(comment, affectCount, __ctx);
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

    /**
     * Blocks until voucherId has been filled or an exception escapes the retry loop.
     */
    public void
    getExpressVoucher(TextValue phone, CountedListHolder voucherId)
    {
        getExpressVoucher(phone, voucherId, null, false);
    }

    /**
     * __cnt is local to this invocation, so earlier failed calls on the same proxy do not shorten
     * the retries available to this one.
     */
    private void
    getExpressVoucher(TextValue phone, CountedListHolder voucherId, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("getExpressVoucher");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.getExpressVoucher(phone, voucherId, __ctx);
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

    /**
     * The NamedCount argument is named phone here and del in the interface; it reaches the
     * delegate unchanged.
     */
    public void
    userCancelDeal(NamedCount phone, IntValueAltHolder delCount)
    {
        userCancelDeal(phone, delCount, null, false);
    }

    /**
     * A non-null context map passes straight through to the delegate; only an explicit null is
     * swapped for _emptyContext.
     */
    private void
    userCancelDeal(NamedCount phone, IntValueAltHolder delCount, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("userCancelDeal");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.userCancelDeal(phone, delCount, __ctx);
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

    /**
     * v1Rating receives the output of the offline finish call, and the public overload supplies no
     * context.
     */
    public void
    userFinishDealOfflineV1(DetailedRecord2 phone, DetailedRecordRead_Holder v1Rating)
    {
        userFinishDealOfflineV1(phone, v1Rating, null, false);
    }

    /**
     * Any exception that is not an Ice local exception, such as one declared by the operation
     * itself, is not caught here and leaves the loop at once, without a retry.
     */
    private void
    userFinishDealOfflineV1(DetailedRecord2 phone, DetailedRecordRead_Holder v1Rating, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("userFinishDealOfflineV1");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.userFinishDealOfflineV1(phone, v1Rating, __ctx);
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

    /**
     * 查询用户的配送订单。
     **/
    public void
    queryDealForUserV1(FlaggedRangeRecord chall, TransferBatchHolder orders)
    {
        queryDealForUserV1(chall, orders, null, false);
    }

    /**
     * The holder is named orders here and transfers in the interface; both refer to the same
     * TransferBatchHolder.
     */
    private void
    queryDealForUserV1(FlaggedRangeRecord chall, TransferBatchHolder orders, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("queryDealForUserV1");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.queryDealForUserV1(chall, orders, __ctx);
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

    /**
     * expressID is the IntRangeHolder that receives the lookup result once the call returns
     * normally.
     */
    public void
    queryExpressID(ResourceDesc query, IntRangeHolder expressID)
    {
        queryExpressID(query, expressID, null, false);
    }

    /**
     * Each pass rechecks two-way mode and fetches the delegate again before calling
     * queryExpressID.
     */
    private void
    queryExpressID(ResourceDesc query, IntRangeHolder expressID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("queryExpressID");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.queryExpressID(query, expressID, __ctx);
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

    /**
     * Forwards the track argument and the msg holder with no explicit context.
     */
    public void
    parseExpressTrackInfo(LabelSet track, NestedListRecordHolder msg)
    {
        parseExpressTrackInfo(track, msg, null, false);
    }

    private void
    parseExpressTrackInfo(LabelSet track, NestedListRecordHolder msg, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("parseExpressTrackInfo");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.parseExpressTrackInfo(track, msg, __ctx);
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

    /**
     * The first argument is named dummy, yet it is still marshaled and sent like any other input;
     * companyList receives the reply.
     */
    public void
    getQueryCompanyListV1(IntPayload dummy, ExtendedComplexRecordHolder companyList)
    {
        getQueryCompanyListV1(dummy, companyList, null, false);
    }

    private void
    getQueryCompanyListV1(IntPayload dummy, ExtendedComplexRecordHolder companyList, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("getQueryCompanyListV1");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.getQueryCompanyListV1(dummy, companyList, __ctx);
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

    /**
     * groupList is filled by the delegate; on an exception its contents are not defined by this
     * method.
     */
    public void
    querySiteInfoV2(LocationInfo info, GroupListHolder groupList)
    {
        querySiteInfoV2(info, groupList, null, false);
    }

    private void
    querySiteInfoV2(LocationInfo info, GroupListHolder groupList, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("querySiteInfoV2");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.querySiteInfoV2(info, groupList, __ctx);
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

    /**
     * dealID receives the identifier that newSendExpressReq hands back through the holder.
     */
    public void
    newSendExpressReq(ContactInfo dealInfo, TaggedIdHolder dealID)
    {
        newSendExpressReq(dealInfo, dealID, null, false);
    }

    /**
     * A two-way proxy is required here as in every operation of this class, because dealID can
     * only be filled from a reply.
     */
    private void
    newSendExpressReq(ContactInfo dealInfo, TaggedIdHolder dealID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("newSendExpressReq");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.newSendExpressReq(dealInfo, dealID, __ctx);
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

    /**
     * idSet goes out unchanged, and info is written by the delegate.
     */
    public void
    getExpressTrackInfo(TripleStringRecord idSet, CompoundRecordHolder info)
    {
        getExpressTrackInfo(idSet, info, null, false);
    }

    private void
    getExpressTrackInfo(TripleStringRecord idSet, CompoundRecordHolder info, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("getExpressTrackInfo");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.getExpressTrackInfo(idSet, info, __ctx);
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

    /**
     * The parameter name deail is kept as declared; orderID is the output holder.
     */
    public void
    sendCourierSpecReq(ResourceDetail deail, NamedIdHolder orderID)
    {
        sendCourierSpecReq(deail, orderID, null, false);
    }

    private void
    sendCourierSpecReq(ResourceDetail deail, NamedIdHolder orderID, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("sendCourierSpecReq");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.sendCourierSpecReq(deail, orderID, __ctx);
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

    /**
     * dummy is sent as the input, and res receives the returned configuration record.
     */
    public void
    getEQueryJSConfig(TaggedMessage dummy, ArrayRecordHolder res)
    {
        getEQueryJSConfig(dummy, res, null, false);
    }

    private void
    getEQueryJSConfig(TaggedMessage dummy, ArrayRecordHolder res, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("getEQueryJSConfig");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.getEQueryJSConfig(dummy, res, __ctx);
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

    /**
     * res here is an IntValue2Holder, a different holder type from the res of getEQueryJSConfig.
     */
    public void
    positionServiceConfirmV1(DoublePair2 confirm, IntValue2Holder res)
    {
        positionServiceConfirmV1(confirm, res, null, false);
    }

    private void
    positionServiceConfirmV1(DoublePair2 confirm, IntValue2Holder res, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("positionServiceConfirmV1");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.positionServiceConfirmV1(confirm, res, __ctx);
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

    /**
     * complaint is the UserIdHolder filled from the reply to complainDeal.
     */
    public void
    complainDeal(CourierInfoData deal, UserIdHolder complaint)
    {
        complainDeal(deal, complaint, null, false);
    }

    /**
     * The context, the retry counter and the delegate lookup follow the same sequence as every
     * other operation, so their behaviour under failure is identical.
     */
    private void
    complainDeal(CourierInfoData deal, UserIdHolder complaint, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("complainDeal");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.complainDeal(deal, complaint, __ctx);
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

    /**
     * ec is the PlaceInfo input, and id is the holder for the reply.
     */
    public void
    sendVoiceExpressReq(PlaceInfo ec, CodedLabelHolder id)
    {
        sendVoiceExpressReq(ec, id, null, false);
    }

    private void
    sendVoiceExpressReq(PlaceInfo ec, CodedLabelHolder id, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("sendVoiceExpressReq");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.sendVoiceExpressReq(ec, id, __ctx);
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

    /**
     * delCount is an IntValueHolder here, while userCancelDeal uses IntValueAltHolder; the two are
     * not interchangeable.
     */
    public void
    userCancelCompete(Annotation del, IntValueHolder delCount)
    {
        userCancelCompete(del, delCount, null, false);
    }

    /**
     * The last overload in the class; like the others, it returns only after the delegate call
     * completes, or throws.
     */
    private void
    userCancelCompete(Annotation del, IntValueHolder delCount, java.util.Map<String, String> __ctx, boolean __explicitCtx)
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
                __checkTwowayOnly("userCancelCompete");
                __delBase = __getDelegate(false);
                _ExpressMgrDel __del = (_ExpressMgrDel)__delBase;
                __del.userCancelCompete(del, delCount, __ctx);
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
}
