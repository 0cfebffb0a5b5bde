// Stand-in for the MOSSP backend (the real server cannot be had): a small working replacement that runs in
// the app's JVM on the Ice stand-in. This class starts and stops it and runs its one timer thread.
package mosspserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import IceInternal.BasicStream;

import app.deal.ice.MsgType;

/**
 * The backend stand-in: one communicator with one object adapter listening at the router endpoint,
 * holding the Glacier2-style router, the MOSSP router, the sessions and the four MOSSP services.
 * Everything it answers is computed from the requests and the state it keeps (seeded from seed.txt).
 * Courier competition and courier replies run on a timer thread after the settable delays below.
 */
public final class MosspServer
{
    /** Delay before the nearest courier of the chosen company competes for a new deal and wins. */
    public volatile long competeDelayMillis = 1000;
    /** Seconds the invited couriers have to answer (notifyInviteeInfo; the client counts them down). */
    public volatile int competeWindowSeconds = 180;
    /** Delay before a courier answers a user's chat message. */
    public volatile long replyDelayMillis = 1000;
    /** How long an SMS auth code stays valid. */
    public volatile long authCodeLifetimeMillis = 5 * 60 * 1000L;
    /** Seconds a phone waits before it may ask for another SMS code (the client counts them down). */
    public volatile int authCodeWaitSeconds = 60;
    /** How long a voucher drawn in a lottery stays valid; negative: the prize's valid days (seed.txt). */
    public volatile long voucherValidMillis = -1;
    /** The router's session timeout in seconds: a session idle for longer is gone. */
    public volatile long sessionTimeoutSeconds = 60;

    final Ice.Communicator communicator;
    final Ice.ObjectAdapter adapter;
    final Ice.Identity routerId;
    final State state;
    final RouterServant router;
    private final ScheduledExecutorService timer;
    /** The web server of the link messages' pages, the carriers' tracking pages and the partners' order sites. */
    final PageServer pages;

    private MosspServer(String routerProxy)
    {
        pages = new PageServer(this);
        state = State.load(pages.base());
        communicator = Ice.Util.initialize(new Ice.InitializationData());
        // "MosspGlacier2/router:tcp -h 127.0.0.1 -p 4063": the identity before the colon, the endpoint after it.
        int colon = routerProxy.indexOf(':');
        Ice.ObjectPrx named = communicator.stringToProxy(routerProxy.substring(0, colon));
        routerId = named.ice_getIdentity();
        adapter = communicator.createObjectAdapterWithEndpoints("MosspServer", routerProxy.substring(colon + 1));
        router = new RouterServant(this);
        adapter.add(router, routerId);
        adapter.add(new MosspRouterServant(this), new Ice.Identity("mossp.router", ""));
        adapter.add(new UserManagerServant(this), new Ice.Identity("mossp.usermanager", ""));
        adapter.add(new ExpressMgrServant(this), new Ice.Identity("mossp.expressmgr", ""));
        adapter.add(new MessageMgrServant(this), new Ice.Identity("mossp.messagemgr", ""));
        adapter.add(new ResourceTransferServant(this), new Ice.Identity("mossp.resourcetransfer", ""));
        timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
        {
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r, "mosspserver-timer");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Starts the server at the endpoint of routerProxy, e.g. "MosspGlacier2/router:tcp -h 127.0.0.1 -p 4063". */
    public static MosspServer start(String routerProxy)
    {
        MosspServer server = new MosspServer(routerProxy);
        server.adapter.activate();
        server.pages.start();
        System.out.println("[mosspserver] listening at " + routerProxy);
        return server;
    }

    /** Stops the timer and removes the adapter; clients then fail to connect. */
    public void stop()
    {
        timer.shutdownNow();
        pages.stop();
        communicator.destroy();
        System.out.println("[mosspserver] stopped");
    }

    /**
     * Pushes a system message to a user (pushSysMsg through the user's callback); userId null means every
     * device (kept for getDeviceMsg). A link message's content is the text of its own page, which the page server
     * serves as a zip: the message carries the URL of that zip. What no session could take stays stored and
     * undelivered for getOfflineMsg / getDeviceMsg.
     */
    public void pushSystemMessage(String userId, String title, String content, boolean link)
    {
        final State.Message m = new State.Message();
        m.id = UUID.randomUUID().toString();
        m.userId = userId;
        m.system = true;
        m.type = link ? MsgType.MsgTypeLink : MsgType.MsgTypeText;
        m.title = title;
        m.content = link ? pages.linkUrl(m.id) : content;
        m.page = link ? content : null;
        m.time = State.now();
        m.seconds = (int)(System.currentTimeMillis() / 1000);
        synchronized(state)
        {
            state.messages.add(m);
        }
        timer.execute(new Runnable()
        {
            public void run()
            {
                deliver(m);
            }
        });
    }

    /** A carrier adds a record, dated now, to a parcel's tracking (its tracking page shows it from then on). */
    public void addTrackRecord(String companyCode, String number, String context)
    {
        synchronized(state)
        {
            state.addTrack(companyCode, number, State.now(), context);
        }
    }

    /** The URL of the page of the link message with that id: a zip with its index.html. */
    public String linkPageUrl(String messageId)
    {
        return pages.linkUrl(messageId);
    }

    /** Pushes a stored message through the callback of its user (every user's for a device message). */
    void deliver(State.Message m)
    {
        BasicStream os = new BasicStream(communicator);
        // NamedItemRecord.name = the user id ("" for every device); LabeledItemRecord.label = the courier's user id.
        os.writeString(m.system ? (m.userId == null ? "" : m.userId) : m.courierUserId);
        Wire.writeChatMessage(os, m.toChatMessage());
        String op = m.system ? "pushSysMsg" : "pushUserMsg";
        boolean delivered = false;
        for(Ice.ObjectPrx cb : router.callbacks(m.userId))
        {
            delivered |= callback(cb, op, os.toByteArray());
        }
        if(delivered)
        {
            synchronized(state)
            {
                m.delivered = true;
            }
        }
    }

    /** Calls one operation on a client's callback object; a failing callback is reported and tolerated. */
    boolean callback(Ice.ObjectPrx cb, String op, byte[] params)
    {
        try
        {
            cb.ice_invoke(op, Ice.OperationMode.Normal, params, new Ice.ByteSeqHolder());
            return true;
        }
        catch(RuntimeException ex)
        {
            System.out.println("[mosspserver] callback " + op + " failed: " + ex);
            return false;
        }
    }

    /** What the services recorded (device reports, events, user actions, queries, complaints, ...), oldest first. */
    public List<String> reports()
    {
        synchronized(state)
        {
            return new ArrayList<String>(state.reports);
        }
    }

    void schedule(long delayMillis, Runnable r)
    {
        timer.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }
}
