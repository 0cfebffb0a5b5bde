package app.deal.ice;

import IceInternal.BasicStream;

import java.io.Serializable;

/**
 * Report state of a ChatMessage, sent as its ordinal byte.
 */
public enum ReportState implements Serializable
{
    StateRptNoNeed;

    public static ReportState read(BasicStream __is)
    {
        return ReportState.values()[__is.readByte(1)];
    }

    public void write(BasicStream __os)
    {
        __os.writeByte((byte)ordinal());
    }
}
