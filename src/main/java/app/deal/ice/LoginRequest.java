/*
 * Holds login arguments and writes them in the server's fixed order for userLoginV2.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of userLoginV2: written as account, password, longitude, latitude, deviceId,
 * deviceInfo, version, extra.
 */
public class LoginRequest implements java.io.Serializable
{
    public String account;

    public String password;

    public double longitude;

    public double latitude;

    public String deviceId;

    public ClientPlatform deviceInfo;

    public int version;

    public String extra;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(account);
        __os.writeString(password);
        __os.writeDouble(longitude);
        __os.writeDouble(latitude);
        __os.writeString(deviceId);
        // deviceInfo is a ClientPlatform that appends itself through its own write. It must not be
        // null, or writeTo throws NullPointerException after the coordinates and deviceId are
        // already written.
        deviceInfo.write(__os);
        __os.writeInt(version);
        __os.writeString(extra);
    }
}
