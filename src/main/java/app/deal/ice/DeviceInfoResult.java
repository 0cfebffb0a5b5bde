package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of uploadDeviceInfoV1: read as retCode.
 */
public class DeviceInfoResult implements java.io.Serializable
{
    public int retCode;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
