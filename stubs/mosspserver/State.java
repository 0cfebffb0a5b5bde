// Stand-in for the MOSSP backend (the real server cannot be had): the state it keeps in memory, seeded from
// seed.txt in this folder (invented companies, sites, couriers, tracking records, prizes and settings).
package mosspserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import app.deal.ice.ChatMessage;
import app.deal.ice.ExpressDealStatus;
import app.deal.ice.MsgType;
import app.deal.ice.ReportState;
import app.deal.ice.ResourceKind;

/** Everything the server knows. The servants read and change it while holding its lock. */
final class State
{
    static final class Company
    {
        int id;
        String name;
        String code;
        String phone;
        String numberRule;
        boolean partner;
        String queryUrl;
        String queryMode;
        String orderPortalUrl;
        String orderServiceUrl;
    }

    static final class Site
    {
        String id;
        int companyId;
        String name;
        String address;
        String phone;
        double latitude;
        double longitude;
        String city;
    }

    static final class Courier
    {
        String id;
        String userId;
        int companyId;
        String siteId;
        String name;
        String phone;
        double latitude;
        double longitude;
        String region;
        double score;
        int level;
    }

    static final class Track
    {
        String time;
        String context;
    }

    static final class Prize
    {
        String defineId;
        String type;
        double amount;
        int validDays;
        int left;
        int useLimit;
    }

    static final class Lottery
    {
        String defineId;
        String event;
        String descUrl;
    }

    static final class Account
    {
        String userId;
        String phone;
        String deviceId;
        String city;
    }

    static final class AuthCode
    {
        String code;
        long issuedAt;
        long expiresAt;
    }

    static final class LotteryChance
    {
        String userId;
        String defineId;
        boolean used;
    }

    static final class Voucher
    {
        String no;
        String userId;
        String defineId;
        String type;
        double amount;
        long expiresAt;
        int useLimit;
        boolean used;
    }

    static final class Deal
    {
        String id;
        String userId;
        String phone;
        int companyId;
        String courierId;
        int count;
        String address;
        String addressDetail;
        String startTime;
        String endTime;
        double latitude;
        double longitude;
        String voiceFile = "";
        List<Courier> invited = new ArrayList<Courier>();
        String acceptTime = "";
        ExpressDealStatus status = ExpressDealStatus.ExpressDealNotInvited;
        String createTime;
        String updateTime;
        String expressIds = "";
        double amount;
        int serviceScore;
        int creditScore;
        String comment;
    }

    static final class Message
    {
        String id;
        String userId;
        String courierUserId;
        String dealId;
        boolean system;
        boolean fromUser;
        MsgType type;
        String title;
        String content;
        /** A link message's page text (its content is then the URL of the page's zip). */
        String page;
        String voice = "";
        int voiceSeconds;
        String time;
        int seconds;
        boolean delivered;

        /** The message as the client's ChatMessage carries it. */
        ChatMessage toChatMessage()
        {
            ChatMessage m = new ChatMessage();
            m.clientId = id;
            m.delivered = delivered;
            m.stateReport = ReportState.StateRptNoNeed;
            m.target = time;
            m.msgType = type;
            if(system)
            {
                // System message: sender = title, receiver = the text (or the link's URL), timestamp = seconds since 1970.
                m.content = "";
                m.sender = title;
                m.receiver = content;
                m.extra = "";
                m.timestamp = seconds;
                m.signature = "";
            }
            else
            {
                // Chat message: content = the writer's user id, receiver = the text, extra = the voice resource id,
                // timestamp = the voice's seconds, signature = the deal id.
                m.content = fromUser ? userId : courierUserId;
                m.sender = "";
                m.receiver = content;
                m.extra = voice;
                m.timestamp = voiceSeconds;
                m.signature = dealId == null ? "" : dealId;
            }
            return m;
        }
    }

    /** An order placed on a partner's order portal: recorded by its order service, numbered once confirmed. */
    static final class OnlineOrder
    {
        String key;
        String companyCode;
        String userName;
        String area;
        String address;
        String phone;
        String number;
    }

    static final class Upload
    {
        String userId;
        ResourceKind kind;
        int size;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    // Seeded.
    final List<Company> companies = new ArrayList<Company>();
    final List<Site> sites = new ArrayList<Site>();
    final List<Courier> couriers = new ArrayList<Courier>();
    /** The carriers' tracking records (their side: their tracking pages show them). */
    final Map<String, List<Track>> tracks = new HashMap<String, List<Track>>();
    final List<Prize> prizes = new ArrayList<Prize>();
    final List<Lottery> lotteries = new ArrayList<Lottery>();
    final Map<String, String> config = new LinkedHashMap<String, String>();
    final List<String[]> importRules = new ArrayList<String[]>();
    final List<String[]> queryRules = new ArrayList<String[]>();
    double serviceRadiusMeters = 5000;

    // Accounts and log-ins.
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, String> phoneChallenges = new HashMap<String, String>();
    final Map<String, AuthCode> authCodes = new HashMap<String, AuthCode>();
    final Map<String, String> loginChallenges = new HashMap<String, String>();
    final Map<String, String> loginVouchers = new HashMap<String, String>();
    final Set<String> routerTokens = new HashSet<String>();
    final Map<String, LotteryChance> lotteryChances = new HashMap<String, LotteryChance>();
    int accountsPerPhone = 3;
    int nextUserId = 10000001;

    // What clients reported: device info, device events, user actions, recommendations, complaints.
    final List<String> reports = new ArrayList<String>();

    // Deals, vouchers, messages, resources.
    final Map<String, Deal> deals = new LinkedHashMap<String, Deal>();
    final List<Voucher> vouchers = new ArrayList<Voucher>();
    final List<Message> messages = new ArrayList<Message>();
    final Map<String, Upload> uploads = new HashMap<String, Upload>();
    final Map<String, byte[]> resources = new HashMap<String, byte[]>();
    int nextDealId = 1;

    /** The server's cache of signed-for parcels' records, parsed from the pages the clients submitted, oldest first. */
    final Map<String, List<Track>> trackCache = new HashMap<String, List<Track>>();

    // The partners' order services.
    final Map<String, OnlineOrder> onlineOrders = new LinkedHashMap<String, OnlineOrder>();
    int nextOrderNumber = 1;

    static String now()
    {
        return format(System.currentTimeMillis());
    }

    static String format(long millis)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lon1, double lat2, double lon2)
    {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The first of items that test accepts, or null. */
    private static <T> T find(List<T> items, Predicate<T> test)
    {
        for(T t : items)
        {
            if(test.test(t))
            {
                return t;
            }
        }
        return null;
    }

    Company company(int id)
    {
        return find(companies, c -> c.id == id);
    }

    Company company(String code)
    {
        return find(companies, c -> c.code.equals(code));
    }

    Courier courier(String id)
    {
        return find(couriers, c -> c.id.equals(id));
    }

    Courier courierByUser(String userId)
    {
        return find(couriers, c -> c.userId.equals(userId));
    }

    Site site(String id)
    {
        return find(sites, t -> t.id.equals(id));
    }

    /** The lottery given at event ("account" or "payment"), or null. */
    Lottery lottery(String event)
    {
        return find(lotteries, l -> l.event.equals(event));
    }

    /**
     * Reads /mosspserver/seed.txt from the class path: one record a line, fields split by '|'. "{pages}" in the
     * companies' order URLs becomes pageBase, the address of the page server.
     */
    static State load(String pageBase)
    {
        State s = new State();
        InputStream in = State.class.getResourceAsStream("/mosspserver/seed.txt");
        if(in == null)
        {
            throw new IllegalStateException("mosspserver/seed.txt is not on the class path");
        }
        try
        {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for(String line = r.readLine(); line != null; line = r.readLine())
            {
                line = line.trim();
                if(line.length() != 0 && !line.startsWith("#"))
                {
                    s.add(line.split("\\|", -1), pageBase);
                }
            }
            r.close();
        }
        catch(IOException ex)
        {
            throw new IllegalStateException("cannot read mosspserver/seed.txt", ex);
        }
        return s;
    }

    private void add(String[] f, String pageBase)
    {
        String kind = f[0];
        if(kind.equals("company"))
        {
            Company c = new Company();
            c.id = Integer.parseInt(f[1]);
            c.name = f[2];
            c.code = f[3];
            c.phone = f[4];
            c.numberRule = f[5];
            c.partner = f[6].equals("1");
            c.queryUrl = f[7];
            c.queryMode = f[8];
            c.orderPortalUrl = f[9].replace("{pages}", pageBase);
            c.orderServiceUrl = f[10].replace("{pages}", pageBase);
            companies.add(c);
        }
        else if(kind.equals("site"))
        {
            Site t = new Site();
            t.id = f[1];
            t.companyId = Integer.parseInt(f[2]);
            t.name = f[3];
            t.address = f[4];
            t.phone = f[5];
            t.latitude = Double.parseDouble(f[6]);
            t.longitude = Double.parseDouble(f[7]);
            t.city = f[8];
            sites.add(t);
        }
        else if(kind.equals("courier"))
        {
            Courier c = new Courier();
            c.id = f[1];
            c.userId = f[2];
            c.companyId = Integer.parseInt(f[3]);
            c.siteId = f[4];
            c.name = f[5];
            c.phone = f[6];
            c.latitude = Double.parseDouble(f[7]);
            c.longitude = Double.parseDouble(f[8]);
            c.region = f[9];
            c.score = Double.parseDouble(f[10]);
            c.level = Integer.parseInt(f[11]);
            couriers.add(c);
        }
        else if(kind.equals("track"))
        {
            addTrack(f[1], f[2], f[3], f[4]);
        }
        else if(kind.equals("prize"))
        {
            Prize p = new Prize();
            p.defineId = f[1];
            p.type = f[2];
            p.amount = Double.parseDouble(f[3]);
            p.validDays = Integer.parseInt(f[4]);
            p.left = Integer.parseInt(f[5]);
            p.useLimit = Integer.parseInt(f[6]);
            prizes.add(p);
        }
        else if(kind.equals("lottery"))
        {
            Lottery l = new Lottery();
            l.defineId = f[1];
            l.event = f[2];
            l.descUrl = f[3];
            lotteries.add(l);
        }
        else if(kind.equals("config"))
        {
            config.put(f[1], f[2]);
        }
        else if(kind.equals("importrule"))
        {
            importRules.add(new String[] { f[1], f[2], f[3], f[4] });
        }
        else if(kind.equals("queryrule"))
        {
            queryRules.add(new String[] { f[1], f[2], f[3], f[4] });
        }
        else if(kind.equals("radius"))
        {
            serviceRadiusMeters = Double.parseDouble(f[1]);
        }
        else
        {
            throw new IllegalStateException("seed.txt: unknown record " + kind);
        }
    }

    /** Adds a record, newest, to the carrier's tracking of one parcel (company code, number), kept oldest first. */
    void addTrack(String companyCode, String number, String time, String context)
    {
        String key = trackKey(companyCode, number);
        List<Track> l = tracks.get(key);
        if(l == null)
        {
            l = new ArrayList<Track>();
            tracks.put(key, l);
        }
        Track t = new Track();
        t.time = time;
        t.context = context;
        l.add(t);
    }

    /** The key of a parcel's records in tracks and trackCache. */
    static String trackKey(String companyCode, String number)
    {
        return companyCode + "|" + number;
    }
}
