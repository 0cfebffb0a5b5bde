package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of uploadDeviceEvent: written as eventType, eventData.
 */
public class DeviceEventRequest implements java.io.Serializable
{
    public String eventType;

    public String eventData;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(eventType);
        __os.writeString(eventData);
    }
}
