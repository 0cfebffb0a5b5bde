// Stand-in for the MOSSP backend (the real server cannot be had): "mossp.resourcetransfer", which takes
// uploads in ordered chunks (voice files) and serves stored resources (voice files, courier photos) by ranges.
package mosspserver;

import java.util.Arrays;
import java.util.UUID;

import IceInternal.BasicStream;

import app.deal.ice.CourierPhotoRequestData;
import app.deal.ice.DownResRequest;
import app.deal.ice.DownResResult;
import app.deal.ice.EndResUpTaskRequest;
import app.deal.ice.PhoneAuthData;
import app.deal.ice.Segment;

/**
 * createResUpTask opens an upload of a given size; uploadRes appends the chunk that starts where the last
 * one ended; endResUpTask commits (all bytes there: the task id becomes the resource id) or cancels;
 * downRes answers the inclusive range [startIndex, endIndex] cut to the resource's size.
 * Result codes: 0 ok, 404 no such task or resource, 413 size does not match, 416 chunk or range out of place.
 */
final class ResourceTransferServant extends ServantBase
{
    ResourceTransferServant(MosspServer server)
    {
        super(server, "::Ice::Object", "::MOSSP::ResourceTransfer");
    }

    @Override
    boolean dispatch(String op, BasicStream in, BasicStream out, Ice.Current current)
    {
        synchronized(state)
        {
            if(op.equals("createResUpTask"))
            {
                CourierPhotoRequestData r = Wire.readCourierPhotoRequestData(in);
                PhoneAuthData reply = new PhoneAuthData();
                reply.authCode = "";
                if(r.photoSize < 0)
                {
                    reply.authType = 413;
                }
                else
                {
                    State.Upload u = new State.Upload();
                    u.userId = r.photoId;
                    u.kind = r.photoLocation;
                    u.size = r.photoSize;
                    reply.authCode = "res-" + UUID.randomUUID();
                    state.uploads.put(reply.authCode, u);
                }
                Wire.writePhoneAuthData(out, reply);
            }
            else if(op.equals("uploadRes"))
            {
                out.writeInt(upload(Wire.readSegment(in)));
            }
            else if(op.equals("endResUpTask"))
            {
                EndResUpTaskRequest r = Wire.readEndResUpTaskRequest(in);
                State.Upload u = state.uploads.get(r.taskId);
                int code = 0;
                if(u == null || !u.userId.equals(r.userId))
                {
                    code = 404;
                }
                else if(r.action == protocol.ResTaskAction.ResCancel)
                {
                    state.uploads.remove(r.taskId);
                }
                else if(u.data.size() != u.size)
                {
                    code = 413;
                }
                else
                {
                    state.uploads.remove(r.taskId);
                    state.resources.put(r.taskId, u.data.toByteArray());
                }
                out.writeInt(code);
            }
            else if(op.equals("downRes"))
            {
                Wire.writeDownResResult(out, download(Wire.readDownResRequest(in)));
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    private int upload(Segment s)
    {
        State.Upload u = state.uploads.get(s.subtitle);
        if(u == null || !u.userId.equals(s.title))
        {
            return 404;
        }
        if(s.width != u.size)
        {
            return 413;
        }
        // depth is the inclusive index of the chunk's last byte.
        if(s.height != u.data.size() || s.depth - s.height + 1 != s.payload.length || s.depth >= u.size)
        {
            return 416;
        }
        u.data.write(s.payload, 0, s.payload.length);
        return 0;
    }

    private DownResResult download(DownResRequest r)
    {
        DownResResult reply = new DownResResult();
        reply.data = new byte[0];
        reply.startIndex = r.startIndex;
        reply.endIndex = r.endIndex;
        byte[] bytes = state.resources.get(r.resourceId);
        if(bytes == null)
        {
            reply.retCode = 404;
            return reply;
        }
        reply.totalSize = bytes.length;
        int end = Math.min(r.endIndex, bytes.length - 1);
        if(r.startIndex < 0 || r.startIndex > bytes.length || end < r.startIndex - 1)
        {
            reply.retCode = 416;
            return reply;
        }
        reply.data = Arrays.copyOfRange(bytes, r.startIndex, end + 1);
        reply.endIndex = end;
        return reply;
    }
}
