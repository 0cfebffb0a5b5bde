package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of sendVoiceExpressReq: read as retCode, label.
 */
public class CodedLabel implements java.io.Serializable
{
    public int retCode;

    public String label;

    public void read(BasicStream __is)
    {
        retCode = __is.readInt();
        label = __is.readString();
    }
}
