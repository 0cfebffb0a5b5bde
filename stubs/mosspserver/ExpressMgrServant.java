// Stand-in for the MOSSP backend (the real server cannot be had): "mossp.expressmgr" - companies, sites and
// couriers near a position, deals (sent, competed for by the nearest courier, cancelled, paid, rated, complained
// about), vouchers, and parcel tracking: records parsed from the carriers' pages the clients submit, cached once
// signed for.
package mosspserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import IceInternal.BasicStream;

import app.deal.ice.AccountInfoData;
import app.deal.ice.Annotation;
import app.deal.ice.ArrayRecord;
import app.deal.ice.CommentDealArgs;
import app.deal.ice.CompanyEntry;
import app.deal.ice.ComplexRecord;
import app.deal.ice.CompoundRecord;
import app.deal.ice.ContactInfo;
import app.deal.ice.CountedList;
import app.deal.ice.CourierInfoData;
import app.deal.ice.DetailedRecord2;
import app.deal.ice.DetailedRecordRead;
import app.deal.ice.DoublePair;
import app.deal.ice.DoublePair2;
import app.deal.ice.Entry;
import app.deal.ice.ExpressDealInfo;
import app.deal.ice.ExpressDealStatus;
import app.deal.ice.ExpressSpecInfo;
import app.deal.ice.ExtendedComplexRecord;
import app.deal.ice.Extra;
import app.deal.ice.FlaggedRangeRecord;
import app.deal.ice.GroupList;
import app.deal.ice.IntRange;
import app.deal.ice.LabelSet;
import app.deal.ice.LocationInfo;
import app.deal.ice.Meta;
import app.deal.ice.NamedCount;
import app.deal.ice.NestedListRecord;
import app.deal.ice.PlaceInfo;
import app.deal.ice.RecordEntry;
import app.deal.ice.ResourceDesc;
import app.deal.ice.ResourceDetail;
import app.deal.ice.StringPair;
import app.deal.ice.TransferBatch;
import app.deal.ice.TripleStringRecord;

/**
 * Result codes (the first int of every reply): 0 ok; 400 bad request (no parcels, no express number, rating
 * out of 0..5); 401/402 not logged in / logged in as another user; 404 unknown company, courier, deal, voice
 * resource; 409 the deal is past the state the operation needs; 991 no site or courier serves the position,
 * 993 only companies that are no partners serve it; 994 no courier of the company the order must go to is in
 * range; 995-998 voucher refused (use limit reached, used, expired, not found).
 * A new deal is competed for on the timer: after competeDelayMillis / 2 the couriers in range are invited
 * (notifyInviteeInfo), after competeDelayMillis the nearest one takes it (dealInvite); with no courier in range
 * the compete ends without a taker (competeFinished) and the system cancels the deal unless it was sent to one
 * company (it then waits for that company's couriers).
 */
final class ExpressMgrServant extends ServantBase
{
    ExpressMgrServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::MOSSP::ExpressMgr");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        synchronized(state)
        {
            if(op.equals("getCompanyListByPosV1"))
            {
                // The app sends the longitude first (low) and the latitude second (high).
                DoublePair r = Wire.readDoublePair(in);
                Wire.writeComplexRecord(out, companiesNear(r.high, r.low));
            }
            else if(op.equals("positionServiceConfirmV1"))
            {
                // Longitude first, latitude second, as the app sends them. 0: a partner company
                // serves the position; 993: only companies that are no partners do; 991: nobody.
                DoublePair2 r = Wire.readDoublePair2(in);
                int code = 991;
                for(ExpressSpecInfo e : nearby(r.second, r.first, ""))
                {
                    code = state.company(e.specRemark).partner ? 0 : 993;
                    if(code == 0)
                    {
                        break;
                    }
                }
                out.writeInt(code);
            }
            else if(op.equals("querySiteInfoV2"))
            {
                // Both screens send the longitude in the latitude field and the latitude in the
                // longitude field (as the other position operations take them: longitude first).
                LocationInfo r = Wire.readLocationInfo(in);
                GroupList reply = new GroupList();
                reply.entries = nearby(r.longitude, r.latitude, r.address).toArray(new ExpressSpecInfo[0]);
                Wire.writeGroupList(out, reply);
            }
            else if(op.equals("getQueryCompanyListV1"))
            {
                Wire.readIntPayload(in);
                Wire.writeExtendedComplexRecord(out, queryCompanies());
            }
            else if(op.equals("getEQueryJSConfig"))
            {
                Wire.readTaggedMessage(in);
                Wire.writeArrayRecord(out, jsConfig());
            }
            else if(op.equals("getExpressTrackInfo"))
            {
                TripleStringRecord r = Wire.readTripleStringRecord(in);
                Wire.writeCompoundRecord(out, track(r.second, r.third));
            }
            else if(op.equals("parseExpressTrackInfo"))
            {
                // line1 the device, line2 the company, line3 the number, line4 the title of the answer to the
                // query, line5 the carrier's page the client fetched.
                LabelSet r = Wire.readLabelSet(in);
                Wire.writeNestedListRecord(out, parseTrack(r.line2, r.line3, r.line5));
            }
            else if(op.equals("queryExpressID"))
            {
                Wire.writeIntRange(out, queryExpressId(current, Wire.readResourceDesc(in)));
            }
            else if(op.equals("newSendExpressReq"))
            {
                ContactInfo r = Wire.readContactInfo(in);
                State.Deal d = new State.Deal();
                d.userId = r.title;
                d.phone = r.author;
                d.address = r.publisher;
                d.latitude = r.latitude;
                d.longitude = r.longitude;
                d.addressDetail = r.city;
                d.count = r.code;
                d.startTime = r.street;
                d.endTime = r.notes;
                d.companyId = r.active ? r.level : 0;
                d.id = "";
                // verified: the company must serve the position itself; 994 when none of its couriers
                // is in range (the app then offers to send it anyway or to any company).
                int code = checkUser(current, d.userId);
                if(code == 0 && r.active && r.verified && state.company(d.companyId) != null && couriersNear(d).isEmpty())
                {
                    code = 994;
                }
                Wire.writeCodeAndLabel(out, code != 0 ? code : newDeal(current, d, null), d.id);
            }
            else if(op.equals("sendCourierSpecReq"))
            {
                ResourceDetail r = Wire.readResourceDetail(in);
                State.Deal d = new State.Deal();
                d.userId = r.name;
                d.phone = r.subtitle;
                d.address = r.label;
                d.latitude = r.latitude;
                d.longitude = r.longitude;
                d.addressDetail = r.address;
                d.count = r.level;
                d.startTime = r.phone;
                d.endTime = r.email;
                d.id = "";
                State.Courier c = state.courier(r.website);
                int code = checkUser(current, d.userId);
                if(code == 0 && c == null)
                {
                    code = 404;
                }
                if(code == 0)
                {
                    d.companyId = c.companyId;
                    code = newDeal(current, d, c);
                }
                Wire.writeCodeAndLabel(out, code, d.id);
            }
            else if(op.equals("sendVoiceExpressReq"))
            {
                PlaceInfo r = Wire.readPlaceInfo(in);
                State.Deal d = new State.Deal();
                d.userId = r.userId;
                d.phone = r.phoneNumber;
                d.companyId = r.companyId;
                d.address = r.address;
                d.addressDetail = "";
                d.voiceFile = r.voiceFile;
                d.latitude = r.latitude;
                d.longitude = r.longitude;
                d.count = 1;
                d.id = "";
                int code = checkUser(current, d.userId);
                if(code == 0 && !state.resources.containsKey(r.voiceFile))
                {
                    code = 404;
                }
                if(code == 0)
                {
                    code = newDeal(current, d, null);
                }
                Wire.writeCodeAndLabel(out, code, d.id);
            }
            else if(op.equals("userCancelCompete"))
            {
                Annotation r = Wire.readAnnotation(in);
                out.writeInt(cancel(current, r.name, r.title, false));
            }
            else if(op.equals("userCancelDeal"))
            {
                NamedCount r = Wire.readNamedCount(in);
                out.writeInt(cancel(current, r.key, r.label, true));
            }
            else if(op.equals("queryDealForUserV1"))
            {
                Wire.writeTransferBatch(out, deals(current, Wire.readFlaggedRangeRecord(in)));
            }
            else if(op.equals("userFinishDealOfflineV1"))
            {
                Wire.writeDetailedRecordRead(out, finish(current, Wire.readDetailedRecord2(in)));
            }
            else if(op.equals("commentDeal"))
            {
                out.writeInt(comment(current, Wire.readCommentDealArgs(in)));
            }
            else if(op.equals("complainDeal"))
            {
                CourierInfoData r = Wire.readCourierInfoData(in);
                SessionServant s = server.router.sessionOf(current.con);
                int code = s == null || s.loggedUser == null ? 401 : 404;
                for(State.Courier c : state.couriers)
                {
                    if(code == 404 && c.phone.equals(r.courierPhone))
                    {
                        code = 0;
                        state.reports.add("complaint by " + s.loggedUser + " about " + c.id + " (" + r.courierName + ", status "
                                          + r.courierStatus + "): " + r.courierRegion);
                    }
                }
                out.writeInt(code);
            }
            else if(op.equals("getExpressVoucher"))
            {
                String userId = Wire.readTextValue(in).text;
                CountedList reply = new CountedList();
                reply.count = checkUser(current, userId);
                List<RecordEntry> items = new ArrayList<RecordEntry>();
                long now = System.currentTimeMillis();
                for(State.Voucher v : state.vouchers)
                {
                    if(reply.count == 0 && v.userId.equals(userId) && v.type.equals("0") && !v.used && v.expiresAt > now)
                    {
                        RecordEntry e = new RecordEntry();
                        e.label = v.no;
                        e.amount = v.amount;
                        e.code = v.type;
                        e.region = State.format(v.expiresAt);
                        e.category = v.defineId;
                        e.status = "unused";
                        items.add(e);
                    }
                }
                reply.items = items.toArray(new RecordEntry[0]);
                Wire.writeCountedList(out, reply);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    // ---- companies, sites, couriers ----

    private static StringPair pair(String first, String second)
    {
        StringPair p = new StringPair();
        p.first = first;
        p.second = second == null ? "" : second;
        return p;
    }

    private ComplexRecord companiesNear(double latitude, double longitude)
    {
        List<State.Company> found = new ArrayList<State.Company>();
        for(ExpressSpecInfo e : nearby(latitude, longitude, ""))
        {
            State.Company c = state.company(e.specRemark);
            if(!found.contains(c))
            {
                found.add(c);
            }
        }
        ComplexRecord reply = new ComplexRecord();
        reply.items = new CompanyEntry[found.size()];
        reply.grid = new StringPair[found.size()][];
        for(int i = 0; i < found.size(); ++i)
        {
            State.Company c = found.get(i);
            reply.items[i] = new CompanyEntry();
            reply.items[i].id = c.id;
            reply.items[i].name = c.name;
            reply.grid[i] = new StringPair[] { pair("partner", c.partner ? "1" : "0"), pair("code", c.code) };
        }
        return reply;
    }

    /** The sites and couriers (of the company whose code or name is companyCode, or of all) in range, nearest first. */
    private List<ExpressSpecInfo> nearby(final double latitude, final double longitude, String companyCode)
    {
        final List<ExpressSpecInfo> l = new ArrayList<ExpressSpecInfo>();
        final List<Double> distances = new ArrayList<Double>();
        for(State.Site t : state.sites)
        {
            State.Company c = state.company(t.companyId);
            double m = State.distance(latitude, longitude, t.latitude, t.longitude);
            if(m <= state.serviceRadiusMeters && (companyCode.length() == 0 || companyCode.equals(c.code) || companyCode.equals(c.name)))
            {
                ExpressSpecInfo e = spec(0, t.id, t.address, c, new String[] { t.phone, c.phone });
                l.add(e);
                distances.add(m);
            }
        }
        for(State.Courier k : state.couriers)
        {
            State.Company c = state.company(k.companyId);
            double m = State.distance(latitude, longitude, k.latitude, k.longitude);
            if(m <= state.serviceRadiusMeters && (companyCode.length() == 0 || companyCode.equals(c.code) || companyCode.equals(c.name)))
            {
                l.add(spec(1, k.id, k.name, c, new String[] { k.phone }));
                distances.add(m);
            }
        }
        List<Integer> order = new ArrayList<Integer>();
        for(int i = 0; i < l.size(); ++i)
        {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>()
        {
            public int compare(Integer a, Integer b)
            {
                return Double.compare(distances.get(a), distances.get(b));
            }
        });
        List<ExpressSpecInfo> sorted = new ArrayList<ExpressSpecInfo>();
        for(int i : order)
        {
            sorted.add(l.get(i));
        }
        return sorted;
    }

    private ExpressSpecInfo spec(int kind, String id, String nameOrAddress, State.Company c, String[] phones)
    {
        ExpressSpecInfo e = new ExpressSpecInfo();
        e.quantity = kind;
        e.specName = id;
        e.specCode = nameOrAddress;
        e.specUnit = c.name;
        e.specRemark = c.code;
        e.specValue = state.companies.indexOf(c);
        e.specOptions = phones;
        return e;
    }

    private ExtendedComplexRecord queryCompanies()
    {
        ExtendedComplexRecord reply = new ExtendedComplexRecord();
        int n = state.companies.size();
        reply.items = new CompanyEntry[n];
        reply.grid = new StringPair[n][];
        for(int i = 0; i < n; ++i)
        {
            State.Company c = state.companies.get(i);
            reply.items[i] = new CompanyEntry();
            reply.items[i].id = c.id;
            reply.items[i].name = c.name;
            reply.grid[i] = new StringPair[] { pair("code", c.code), pair("phoneNum", c.phone), pair("queryUrl", c.queryUrl),
                                               pair("queryMode", c.queryMode), pair("onlineOrder", c.partner ? "1" : "0"),
                                               pair("ordPortalUrl", c.orderPortalUrl), pair("ordServiceUrl", c.orderServiceUrl),
                                               pair("idRule", c.numberRule) };
        }
        reply.count = n;
        reply.label = "";
        return reply;
    }

    private ArrayRecord jsConfig()
    {
        ArrayRecord reply = new ArrayRecord();
        reply.entries = new Entry[state.importRules.size()];
        for(int i = 0; i < reply.entries.length; ++i)
        {
            String[] f = state.importRules.get(i);
            reply.entries[i] = new Entry();
            reply.entries[i].code = f[0];
            reply.entries[i].portalUrl = f[1];
            reply.entries[i].urlKeyword = f[2];
            reply.entries[i].script = f[3];
        }
        reply.extras = new Extra[state.queryRules.size()];
        for(int i = 0; i < reply.extras.length; ++i)
        {
            String[] f = state.queryRules.get(i);
            reply.extras[i] = new Extra();
            reply.extras[i].code = f[0];
            reply.extras[i].portalUrl = f[1];
            reply.extras[i].urlKeyword = f[2];
            reply.extras[i].script = f[3];
        }
        return reply;
    }

    // ---- tracking ----

    /**
     * A parcel's tracking as the server answers it. A parcel signed for comes from its cache (active); any other is
     * answered "not cached" with the URL of the carrier's tracking page (meta.url, fetched with GET: no params),
     * which the client fetches anew and submits to parseExpressTrackInfo.
     */
    private CompoundRecord track(String companyCode, String number)
    {
        CompoundRecord reply = new CompoundRecord();
        reply.title = number;
        reply.meta = new Meta();
        reply.meta.url = "";
        reply.meta.params = new StringPair[0];
        List<State.Track> cached = state.trackCache.get(State.trackKey(companyCode, number));
        if(state.company(companyCode) == null)
        {
            reply.version = 404;
        }
        else if(cached == null)
        {
            reply.meta.url = server.pages.trackUrl(companyCode, number);
        }
        reply.active = cached != null;
        reply.items = trackHeader(companyCode, number, cached);
        reply.grid = trackRows(cached);
        return reply;
    }

    private static final Pattern TRACK_ROW = Pattern.compile("<td class=\"time\">(.*?)</td><td class=\"context\">(.*?)</td>");

    /**
     * The records of a carrier's tracking page (newest first there), answered; cached once the newest says the
     * parcel is signed for, as they cannot change after that.
     */
    private NestedListRecord parseTrack(String companyCode, String number, String page)
    {
        NestedListRecord reply = new NestedListRecord();
        List<State.Track> records = new ArrayList<State.Track>();
        if(state.company(companyCode) == null)
        {
            reply.version = 404;
        }
        else
        {
            for(Matcher m = TRACK_ROW.matcher(page); m.find(); )
            {
                State.Track t = new State.Track();
                t.time = PageServer.unescape(m.group(1));
                t.context = PageServer.unescape(m.group(2));
                records.add(0, t);
            }
            if(signed(records))
            {
                state.trackCache.put(State.trackKey(companyCode, number), records);
            }
            state.reports.add("track parsed " + companyCode + " " + number + " " + records.size());
        }
        reply.items = trackHeader(companyCode, number, records);
        reply.groups = trackRows(records);
        return reply;
    }

    /** Header pairs (ischeck: 1 once the newest record says it is signed for, com, nu); none without records. */
    private static StringPair[] trackHeader(String companyCode, String number, List<State.Track> records)
    {
        if(records == null || records.isEmpty())
        {
            return new StringPair[0];
        }
        return new StringPair[] { pair("ischeck", signed(records) ? "1" : "0"), pair("com", companyCode), pair("nu", number) };
    }

    /** Whether the newest of records kept oldest first says the parcel is signed for. */
    private static boolean signed(List<State.Track> records)
    {
        return !records.isEmpty() && records.get(records.size() - 1).context.contains("签收");
    }

    /** Rows (time, context) of records kept oldest first, newest first. */
    private static StringPair[][] trackRows(List<State.Track> records)
    {
        int n = records == null ? 0 : records.size();
        StringPair[][] rows = new StringPair[n][];
        for(int i = 0; i < n; ++i)
        {
            State.Track t = records.get(n - 1 - i);
            rows[i] = new StringPair[] { pair("time", t.time), pair("context", t.context) };
        }
        return rows;
    }

    private IntRange queryExpressId(Ice.Current current, ResourceDesc r)
    {
        IntRange reply = new IntRange();
        // An anonymous query (no user id) needs no log-in.
        reply.start = r.id.length() == 0 ? 0 : checkUser(current, r.id);
        if(reply.start == 0 && state.company(r.md5) == null)
        {
            reply.start = 404;
        }
        if(reply.start == 0)
        {
            state.reports.add("query " + r.sourceType + " " + r.md5 + " " + r.hash + " by " + r.id + "/" + r.url + " " + r.remark);
            List<State.Track> records = state.tracks.get(State.trackKey(r.md5, r.hash));
            reply.end = records == null ? 0 : records.size();
        }
        return reply;
    }

    // ---- deals ----

    /** Stores the deal (its id goes into d.id) and starts the competition for it; courier: the one chosen, or null. */
    private int newDeal(Ice.Current current, final State.Deal d, State.Courier courier)
    {
        int code = checkUser(current, d.userId);
        if(code != 0)
        {
            return code;
        }
        if(d.count < 1)
        {
            return 400;
        }
        if(d.companyId != 0 && state.company(d.companyId) == null)
        {
            return 404;
        }
        d.id = String.format("D%d%04d", System.currentTimeMillis() / 1000, state.nextDealId++ % 10000);
        d.createTime = State.now();
        d.updateTime = d.createTime;
        if(courier != null)
        {
            d.invited.add(courier);
        }
        else
        {
            d.invited.addAll(couriersNear(d));
        }
        state.deals.put(d.id, d);
        System.out.println("[mosspserver] deal " + d.id + " of " + d.userId + ": " + d.invited.size() + " courier(s) invited");
        server.schedule(server.competeDelayMillis / 2, new Runnable()
        {
            public void run()
            {
                invite(d);
            }
        });
        server.schedule(server.competeDelayMillis, new Runnable()
        {
            public void run()
            {
                compete(d);
            }
        });
        return 0;
    }

    /** The couriers in range of the deal's pickup position (of its company, or of all), nearest first. */
    private List<State.Courier> couriersNear(State.Deal d)
    {
        List<State.Courier> found = new ArrayList<State.Courier>();
        List<Double> distances = new ArrayList<Double>();
        for(State.Courier k : state.couriers)
        {
            double m = State.distance(d.latitude, d.longitude, k.latitude, k.longitude);
            if(m <= state.serviceRadiusMeters && (d.companyId == 0 || d.companyId == k.companyId))
            {
                int at = 0;
                while(at < distances.size() && distances.get(at) <= m)
                {
                    ++at;
                }
                distances.add(at, m);
                found.add(at, k);
            }
        }
        return found;
    }

    /** notifyInviteeInfo: IntPair(first = couriers invited, second = seconds they have to answer). */
    private void invite(State.Deal d)
    {
        synchronized(state)
        {
            if(d.status != ExpressDealStatus.ExpressDealNotInvited)
            {
                return;
            }
            d.status = ExpressDealStatus.ExpressDealInvited;
            d.updateTime = State.now();
        }
        BasicStream os = new BasicStream(server.communicator);
        Wire.writeIntPair(os, d.invited.size(), server.competeWindowSeconds);
        for(Ice.ObjectPrx cb : server.router.callbacks(d.userId))
        {
            server.callback(cb, "notifyInviteeInfo", os.toByteArray());
        }
    }

    /**
     * The nearest invited courier takes the deal (dealInvite); none: the compete ends without a taker
     * (competeFinished) and the system cancels the deal, unless it was sent to one company, whose
     * couriers it then waits for (the user may wait on, or cancel it and send it to all).
     */
    private void compete(State.Deal d)
    {
        BasicStream invite = null;
        synchronized(state)
        {
            if(d.status != ExpressDealStatus.ExpressDealInvited && d.status != ExpressDealStatus.ExpressDealNotInvited)
            {
                return;
            }
            d.updateTime = State.now();
            if(d.invited.isEmpty() && d.companyId != 0)
            {
                System.out.println("[mosspserver] deal " + d.id + ": no courier of company " + d.companyId + " in range, waiting");
            }
            else if(d.invited.isEmpty())
            {
                d.status = ExpressDealStatus.ExpressDealCanceledBySys;
                System.out.println("[mosspserver] deal " + d.id + ": no courier in range, cancelled");
            }
            else
            {
                State.Courier k = d.invited.get(0);
                d.status = ExpressDealStatus.ExpressDealComfirmed;
                d.courierId = k.id;
                d.companyId = k.companyId;
                d.acceptTime = d.updateTime;
                System.out.println("[mosspserver] deal " + d.id + " taken by courier " + k.id + " " + k.name);
                AccountInfoData a = new AccountInfoData();
                a.accountName = k.name;
                a.accountEmail = state.company(k.companyId).name;
                a.accountPhone = k.phone;
                a.accountLevel = k.level;
                a.accountRegion = k.region;
                a.accountAvatar = k.id;
                a.accountNickname = k.userId;
                a.accountBio = String.valueOf(Math.round(State.distance(d.latitude, d.longitude, k.latitude, k.longitude)));
                a.accountToken = d.id;
                a.accountVerified = true;
                a.accountActive = true;
                invite = new BasicStream(server.communicator);
                Wire.writeAccountInfoData(invite, a);
            }
        }
        for(Ice.ObjectPrx cb : server.router.callbacks(d.userId))
        {
            if(invite != null)
            {
                server.callback(cb, "dealInvite", invite.toByteArray());
            }
            else
            {
                server.callback(cb, "competeFinished", new byte[0]);
            }
        }
    }

    /** The user's deal, or null. */
    private State.Deal deal(String userId, String dealId)
    {
        State.Deal d = state.deals.get(dealId);
        return d != null && d.userId.equals(userId) ? d : null;
    }

    /** userCancelCompete (taken false: only while no courier has taken the deal) and userCancelDeal (taken true). */
    private int cancel(Ice.Current current, String userId, String dealId, boolean taken)
    {
        int code = checkUser(current, userId);
        State.Deal d = deal(userId, dealId);
        if(code == 0 && d == null)
        {
            code = 404;
        }
        if(code == 0)
        {
            boolean open = d.status == ExpressDealStatus.ExpressDealNotInvited || d.status == ExpressDealStatus.ExpressDealInvited
                || taken && d.status == ExpressDealStatus.ExpressDealComfirmed;
            if(!open)
            {
                code = 409;
            }
            else
            {
                d.status = ExpressDealStatus.ExpressDealCanceledByUser;
                d.updateTime = State.now();
            }
        }
        return code;
    }

    private static final String[] STATUS_TEXT = { "等待快递员接单", "正在通知快递员", "快递员已接单", "已完成", "无快递员接单，已取消", "已取消" };

    private TransferBatch deals(Ice.Current current, FlaggedRangeRecord r)
    {
        TransferBatch reply = new TransferBatch();
        reply.version = checkUser(current, r.name);
        List<State.Deal> mine = new ArrayList<State.Deal>();
        if(reply.version == 0)
        {
            for(State.Deal d : state.deals.values())
            {
                // flag false: the open deals only; true: all of them.
                boolean open = d.status == ExpressDealStatus.ExpressDealNotInvited || d.status == ExpressDealStatus.ExpressDealInvited
                    || d.status == ExpressDealStatus.ExpressDealComfirmed;
                if(d.userId.equals(r.name) && (r.flag || open))
                {
                    mine.add(0, d);
                }
            }
        }
        int size = Math.max(r.end, 1);
        int from = Math.min(Math.max(r.start - 1, 0) * size, mine.size());
        List<State.Deal> page = mine.subList(from, Math.min(from + size, mine.size()));
        reply.items = new ExpressDealInfo[page.size()];
        reply.names = new String[page.size()];
        for(int i = 0; i < page.size(); ++i)
        {
            reply.items[i] = info(page.get(i));
            reply.names[i] = page.get(i).courierId == null ? "" : page.get(i).courierId;
        }
        return reply;
    }

    private ExpressDealInfo info(State.Deal d)
    {
        State.Company c = state.company(d.companyId);
        State.Courier k = d.courierId == null ? null : state.courier(d.courierId);
        ExpressDealInfo e = new ExpressDealInfo();
        e.orderId = d.id;
        e.companyName = c == null ? "" : c.name;
        e.companyCode = k == null ? "" : k.name;
        e.positionName = k == null ? "" : k.phone;
        // The client cuts the pickup window's times to 16 characters: a deal without one gets creation + 2 hours.
        e.remark = d.startTime != null && d.startTime.length() >= 16 ? d.startTime : d.createTime;
        e.senderName = d.endTime != null && d.endTime.length() >= 16 ? d.endTime
            : State.format(parse(d.createTime) + 2 * 3600 * 1000L);
        e.price = d.amount;
        e.quantity = d.count;
        e.statusCode = d.status.ordinal();
        e.senderPhone = d.voiceFile;
        e.senderAddress = k == null ? "" : k.id;
        e.receiverName = k == null ? "" : k.userId;
        e.receiverPhone = k == null ? "" : "acct-" + k.id;
        e.receiverAddress = d.address + d.addressDetail;
        e.postcode = k == null ? "" : k.name + " " + k.phone;
        e.email = d.acceptTime;
        e.latitude = d.latitude;
        e.longitude = d.longitude;
        e.note = STATUS_TEXT[d.status.ordinal()];
        e.status = d.status;
        e.createTime = d.status == ExpressDealStatus.ExpressDealComfirmed ? "付款" : "";
        e.updateTime = d.userId;
        // chatInfo: a line about the conversation with the courier; extraInfo: how the taken deal is paid.
        e.chatInfo = k == null ? "" : "快递员" + k.name + "已接单，可以发消息给他";
        e.extraInfo = d.status == ExpressDealStatus.ExpressDealComfirmed ? "线下付款给快递员" + k.name : "";
        return e;
    }

    private static long parse(String time)
    {
        try
        {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        }
        catch(ParseException ex)
        {
            return System.currentTimeMillis();
        }
    }

    /**
     * Pays a deal a courier has taken: the deal named by deviceInfo, else the user's newest taken deal. The
     * amount is what the user enters less the voucher; the express numbers get a first tracking record; the
     * payment earns a draw of the seed's "payment" lottery.
     */
    private DetailedRecordRead finish(Ice.Current current, DetailedRecord2 r)
    {
        DetailedRecordRead reply = new DetailedRecordRead();
        reply.authCode = "";
        reply.defineId = "";
        reply.descUrl = "";
        reply.retCode = checkUser(current, r.userId);
        if(reply.retCode != 0)
        {
            return reply;
        }
        State.Deal d = deal(r.userId, r.deviceInfo);
        for(State.Deal x : state.deals.values())
        {
            if(d == null && x.userId.equals(r.userId) && x.status == ExpressDealStatus.ExpressDealComfirmed)
            {
                d = x;
            }
        }
        String[] numbers = r.expressIds.trim().length() == 0 ? new String[0] : r.expressIds.trim().split("\\s*,\\s*");
        if(d == null)
        {
            reply.retCode = 404;
            return reply;
        }
        if(d.status != ExpressDealStatus.ExpressDealComfirmed)
        {
            reply.retCode = 409;
            return reply;
        }
        if(numbers.length == 0 || r.amount < 0)
        {
            reply.retCode = 400;
            return reply;
        }
        double discount = 0;
        if(r.voucherNo.length() != 0)
        {
            State.Voucher v = null;
            for(State.Voucher x : state.vouchers)
            {
                if(x.no.equals(r.voucherNo) && x.userId.equals(r.userId) && x.type.equals("0"))
                {
                    v = x;
                }
            }
            int used = 0;
            for(State.Voucher x : state.vouchers)
            {
                used += v != null && x.used && x.userId.equals(r.userId) && x.defineId.equals(v.defineId) ? 1 : 0;
            }
            reply.retCode = v == null ? 998 : v.used ? 996 : v.expiresAt < System.currentTimeMillis() ? 997 : used >= v.useLimit ? 995 : 0;
            if(reply.retCode != 0)
            {
                return reply;
            }
            v.used = true;
            discount = v.amount;
        }
        d.amount = Math.max(0, Math.round((r.amount - discount) * 100) / 100.0);
        d.expressIds = r.expressIds;
        d.status = ExpressDealStatus.ExpressDealFinished;
        d.updateTime = State.now();
        reply.amount = d.amount;
        State.Courier k = state.courier(d.courierId);
        State.Site site = state.site(k.siteId);
        for(String number : numbers)
        {
            state.addTrack(state.company(d.companyId).code, number, d.updateTime, "【" + site.name + "】快递员" + k.name + "已揽收");
        }
        State.Lottery lottery = state.lottery("payment");
        if(lottery != null)
        {
            reply.hasLottery = true;
            reply.authCode = UserManagerServant.grantLottery(state, r.userId, lottery);
            reply.defineId = lottery.defineId;
            reply.descUrl = lottery.descUrl;
        }
        System.out.println("[mosspserver] deal " + d.id + " paid " + d.amount + " for " + d.expressIds);
        return reply;
    }

    private int comment(Ice.Current current, CommentDealArgs r)
    {
        int code = checkUser(current, r.userId);
        State.Deal d = deal(r.userId, r.dealId);
        if(code == 0 && d == null)
        {
            code = 404;
        }
        if(code == 0 && (r.serviceScore < 0 || r.serviceScore > 5 || r.creditScore < 0 || r.creditScore > 5))
        {
            code = 400;
        }
        if(code == 0 && d.status != ExpressDealStatus.ExpressDealComfirmed && d.status != ExpressDealStatus.ExpressDealFinished)
        {
            code = 409;
        }
        if(code == 0)
        {
            d.serviceScore = r.serviceScore;
            d.creditScore = r.creditScore;
            d.comment = r.content;
            state.reports.add("comment " + d.id + " " + r.serviceScore + "/" + r.creditScore + ": " + r.content);
        }
        return code;
    }
}
