package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of newApplyPhoneNumAuthCode: read as retCode, waitSeconds.
 */
public class NewPhoneAuthCodeResult implements java.io.Serializable
{
    public int retCode;

    public int waitSeconds;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
        waitSeconds = __is.readInt();
    }
}
