/*
 * Mutable message record that is written to and read from a BasicStream one field at a time, with
 * a shallow clone and field-wise equality and hashing. write and read walk the eleven fields in
 * the same fixed order, which is the wire layout. The two enum fields start with defaults, so a
 * new instance can be written without setting them.
 */
package app.deal.ice;

import java.io.Serializable;

public class ChatMessage implements Serializable, Cloneable {
    public String clientId;

    public boolean delivered;

    public String content;

    public ReportState stateReport = ReportState.StateRptNoNeed;

    public String target;

    public MsgType msgType = MsgType.MsgTypeText;

    public String sender;

    public String receiver;

    public String extra;

    public int timestamp;

    public String signature;

    /**
     * The field order here must match read exactly; moving or adding a field on one side only
     * shifts every later value on the wire.
     */
    public void write(IceInternal.BasicStream __os) {
        __os.writeString(clientId);
        __os.writeBool(delivered);
        __os.writeString(content);
        // This calls a method on the enum, so a null stateReport or msgType throws
        // NullPointerException part way through the write.
        stateReport.write(__os);
        __os.writeString(target);
        msgType.write(__os);
        __os.writeString(sender);
        __os.writeString(receiver);
        __os.writeString(extra);
        __os.writeInt(timestamp);
        __os.writeString(signature);
    }

    public void read(IceInternal.BasicStream __is) {
        clientId = __is.readString();
        delivered = __is.readBool();
        content = __is.readString();
        stateReport = ReportState.read(__is);
        target = __is.readString();
        msgType = MsgType.read(__is);
        sender = __is.readString();
        receiver = __is.readString();
        extra = __is.readString();
        timestamp = __is.readInt();
        signature = __is.readString();
    }

    /**
     * Shallow copy via Object.clone: the copy shares the same String and enum references, and
     * setting a field on one does not change the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            // Unreachable while the class implements Cloneable; with assertions off, the method
            // would return null instead.
            assert false; // impossible
        }
        return o;
    }

    /**
     * Two messages are equal when every field matches; for object fields, both null or equals
     * counts as a match, and exactly one null does not.
     */
    public boolean equals(java.lang.Object rhs) {
        if (this == rhs) {
            return true;
        }
        // A rhs of another type throws ClassCastException and leaves _r null, and a null rhs casts
        // to null, so both cases end in false.
        ChatMessage _r = null;
        try {
            _r = (ChatMessage) rhs;
        } catch (ClassCastException ex) {
        }

        if (_r != null) {
            if (clientId != _r.clientId && (clientId == null || _r.clientId == null || !clientId.equals(_r.clientId))) {
                return false;
            }
            if (delivered != _r.delivered) {
                return false;
            }
            if (content != _r.content && (content == null || _r.content == null || !content.equals(_r.content))) {
                return false;
            }
            if (stateReport != _r.stateReport && (stateReport == null || _r.stateReport == null || !stateReport.equals(_r.stateReport))) {
                return false;
            }
            if (target != _r.target && (target == null || _r.target == null || !target.equals(_r.target))) {
                return false;
            }
            if (msgType != _r.msgType && (msgType == null || _r.msgType == null || !msgType.equals(_r.msgType))) {
                return false;
            }
            if (sender != _r.sender && (sender == null || _r.sender == null || !sender.equals(_r.sender))) {
                return false;
            }
            if (receiver != _r.receiver && (receiver == null || _r.receiver == null || !receiver.equals(_r.receiver))) {
                return false;
            }
            if (extra != _r.extra && (extra == null || _r.extra == null || !extra.equals(_r.extra))) {
                return false;
            }
            if (timestamp != _r.timestamp) {
                return false;
            }
            if (signature != _r.signature && (signature == null || _r.signature == null || !signature.equals(_r.signature))) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts at 0 and folds each field in as h = 5*h + x, skipping null object fields. Enum hash
     * codes are identity-based, so the result differs between JVM runs and must not be stored.
     */
    public int hashCode() {
        int __h = 0;
        if (clientId != null) {
            __h = 5 * __h + clientId.hashCode();
        }
        // Unlike the object fields, delivered and timestamp are always folded in, as 1 or 0 and as
        // the raw int.
        __h = 5 * __h + (delivered ? 1 : 0);
        if (content != null) {
            __h = 5 * __h + content.hashCode();
        }
        if (stateReport != null) {
            __h = 5 * __h + stateReport.hashCode();
        }
        if (target != null) {
            __h = 5 * __h + target.hashCode();
        }
        if (msgType != null) {
            __h = 5 * __h + msgType.hashCode();
        }
        if (sender != null) {
            __h = 5 * __h + sender.hashCode();
        }
        if (receiver != null) {
            __h = 5 * __h + receiver.hashCode();
        }
        if (extra != null) {
            __h = 5 * __h + extra.hashCode();
        }
        __h = 5 * __h + timestamp;
        if (signature != null) {
            __h = 5 * __h + signature.hashCode();
        }
        return __h;
    }

}
