/*
 * One-byte ordinal enum with Text 0, Voice 1 and Link 2, so reordering the constants changes the
 * wire values.
 */
package app.deal.ice;

import java.io.Serializable;

public enum MsgType implements Serializable {
    MsgTypeText,
    MsgTypeVoice,
    MsgTypeLink;

    public static MsgType
    read(IceInternal.BasicStream __is) {
        // The limit 3 matches the constant count; the byte read is used straight as an index into
        // values().
        int __v = __is.readByte(3);
        MsgType[] __values = MsgType.values();
        return __values[__v];
    }

    public void
    write(IceInternal.BasicStream __os) {
        __os.writeByte((byte) this.ordinal());
    }
}
