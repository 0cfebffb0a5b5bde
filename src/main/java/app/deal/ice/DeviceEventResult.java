package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of uploadDeviceEvent: read as retCode.
 */
public class DeviceEventResult implements java.io.Serializable
{
    public int retCode;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
