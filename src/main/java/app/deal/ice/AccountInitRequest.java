/*
 * Carries the arguments of an account-initialisation call and marshals them into a BasicStream in
 * the fixed order the server reads them.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of userAccountInitV1: written as account, password, token, code, longitude, latitude,
 * cityName, deviceId.
 */
public class AccountInitRequest implements java.io.Serializable
{
    public String account;

    public String password;

    public String token;

    public String code;

    public double longitude;

    public double latitude;

    public String cityName;

    public String deviceId;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(account);
        __os.writeString(password);
        __os.writeString(token);
        __os.writeString(code);
        // Coordinates go out as two 8-byte doubles, longitude before latitude. Swapping them would
        // still marshal, but the server would read them crossed.
        __os.writeDouble(longitude);
        __os.writeDouble(latitude);
        __os.writeString(cityName);
        __os.writeString(deviceId);
    }
}
