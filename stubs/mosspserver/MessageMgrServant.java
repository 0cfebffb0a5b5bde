// Stand-in for the MOSSP backend (the real server cannot be had): "mossp.messagemgr" - chat between a user and
// a courier (the courier's answer comes back shortly through the callback pushUserMsg) and stored messages.
package mosspserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import IceInternal.BasicStream;

import app.deal.ice.ChatMessage;
import app.deal.ice.DeviceMsgResult;
import app.deal.ice.ItemList;
import app.deal.ice.MsgType;
import app.deal.ice.ResourceEntry;
import app.deal.ice.ResourceRef;

/**
 * sendUserMsg stores a user's message to a courier (ResourceRef.code = the courier's user id) and,
 * replyDelayMillis later, reports it read (pushMsgRpt) and pushes the courier's answer (pushUserMsg: text to a
 * text, a voice resource as long as the user's to a voice message); an answer
 * no callback took stays undelivered. getOfflineMsg hands a user the messages not delivered yet (OFFLINE_PAGE at a time, marking
 * them delivered); getDeviceMsg hands out the messages for every device newer than the given time.
 * Result codes: 0 ok, 401/402 not logged in / logged in as another user, 404 unknown courier.
 */
final class MessageMgrServant extends ServantBase
{
    static final int OFFLINE_PAGE = 20;

    MessageMgrServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::MOSSP::MessageManager");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        synchronized(state)
        {
            if(op.equals("sendUserMsg"))
            {
                Wire.writeResourceEntry(out, send(current, Wire.readResourceRef(in)));
            }
            else if(op.equals("getOfflineMsg"))
            {
                String userId = Wire.readTextValue2(in).text;
                ItemList reply = new ItemList();
                reply.version = checkUser(current, userId);
                List<ChatMessage> items = new ArrayList<ChatMessage>();
                for(State.Message m : state.messages)
                {
                    if(reply.version == 0 && !m.delivered && !m.fromUser && userId.equals(m.userId))
                    {
                        if(items.size() == OFFLINE_PAGE)
                        {
                            reply.enabled = true;
                            break;
                        }
                        items.add(m.toChatMessage());
                        m.delivered = true;
                    }
                }
                reply.items = items.toArray(new ChatMessage[0]);
                Wire.writeItemList(out, reply);
            }
            else if(op.equals("getDeviceMsg"))
            {
                String since = Wire.readMessageData(in).message;
                DeviceMsgResult reply = new DeviceMsgResult();
                List<ChatMessage> items = new ArrayList<ChatMessage>();
                for(State.Message m : state.messages)
                {
                    // Times are "yyyy-MM-dd HH:mm:ss", so text order is time order.
                    if(m.userId == null && m.time.compareTo(since) > 0)
                    {
                        items.add(m.toChatMessage());
                    }
                }
                reply.messages = items.toArray(new ChatMessage[0]);
                Wire.writeDeviceMsgResult(out, reply);
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /** An AMR-NB file of the given seconds of silence: the header, then 50 NO_DATA frames a second. */
    static byte[] silentAmr(int seconds)
    {
        byte[] header = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        byte[] amr = Arrays.copyOf(header, header.length + 50 * Math.max(seconds, 0));
        Arrays.fill(amr, header.length, amr.length, (byte)0x7C);
        return amr;
    }

    private ResourceEntry send(Ice.Current current, ResourceRef r)
    {
        ResourceEntry reply = new ResourceEntry();
        reply.title = "";
        reply.summary = "";
        reply.id = checkUser(current, r.name);
        final State.Courier courier = state.courierByUser(r.code);
        if(reply.id == 0 && courier == null)
        {
            reply.id = 404;
        }
        if(reply.id != 0)
        {
            return reply;
        }
        final State.Message m = new State.Message();
        m.id = UUID.randomUUID().toString();
        m.userId = r.name;
        m.courierUserId = courier.userId;
        m.dealId = r.key.signature;
        m.fromUser = true;
        m.type = r.key.msgType;
        m.content = r.key.receiver;
        m.voice = r.key.extra;
        m.voiceSeconds = r.key.timestamp;
        m.time = State.now();
        m.seconds = (int)(System.currentTimeMillis() / 1000);
        m.delivered = true;
        state.messages.add(m);
        // title = when the message was taken, summary = its id.
        reply.title = m.time;
        reply.summary = m.id;

        // The courier reads the message (pushMsgRpt: message id, courier's user id, 1 = read), then answers it.
        final State.Message answer = new State.Message();
        answer.id = UUID.randomUUID().toString();
        answer.userId = m.userId;
        answer.courierUserId = courier.userId;
        answer.dealId = m.dealId;
        answer.type = m.type;
        if(m.type == MsgType.MsgTypeVoice)
        {
            // A voice message is answered by voice, as long as the user's: a recording the courier's
            // client would upload, kept as a resource (AMR-NB, silent frames).
            answer.content = "";
            answer.voice = "res-" + UUID.randomUUID();
            answer.voiceSeconds = m.voiceSeconds;
            state.resources.put(answer.voice, silentAmr(m.voiceSeconds));
        }
        else
        {
            answer.content = courier.name + "：收到您的消息“" + m.content + "”，我会尽快处理。";
        }
        server.schedule(server.replyDelayMillis, new Runnable()
        {
            public void run()
            {
                BasicStream os = new BasicStream(server.communicator);
                Wire.writeTextIntRecord(os, m.id, courier.userId, 1);
                for(Ice.ObjectPrx cb : server.router.callbacks(m.userId))
                {
                    server.callback(cb, "pushMsgRpt", os.toByteArray());
                }
                synchronized(state)
                {
                    answer.time = State.now();
                    answer.seconds = (int)(System.currentTimeMillis() / 1000);
                    state.messages.add(answer);
                }
                server.deliver(answer);
            }
        });
        return reply;
    }
}
