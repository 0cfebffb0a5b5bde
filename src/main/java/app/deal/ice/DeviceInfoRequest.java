/*
 * Gathers device details for upload and marshals them field by field, handing the two enum fields
 * to their own write methods.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of uploadDeviceInfoV1: written as deviceId, model, clientRole, clientPlatform,
 * osVersion, screenSize, longitude, latitude, versionCode, sendCount.
 */
public class DeviceInfoRequest implements java.io.Serializable
{
    public String deviceId;

    public String model;

    public ClientRole clientRole;

    public ClientPlatform clientPlatform;

    public String osVersion;

    public String screenSize;

    public double longitude;

    public double latitude;

    public int versionCode;

    public int sendCount;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(deviceId);
        __os.writeString(model);
        // clientRole and clientPlatform must be set before writeTo, because each is written by
        // calling its own write. A null one throws NullPointerException partway through, after
        // deviceId and model are already in the stream.
        clientRole.write(__os);
        clientPlatform.write(__os);
        __os.writeString(osVersion);
        __os.writeString(screenSize);
        __os.writeDouble(longitude);
        __os.writeDouble(latitude);
        __os.writeInt(versionCode);
        __os.writeInt(sendCount);
    }
}
