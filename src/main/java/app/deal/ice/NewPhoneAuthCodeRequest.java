/*
 * Holds a request for a phone-number auth code and marshals it. type is a VerifyType written by
 * its own writeTo, so it must be non-null.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of newApplyPhoneNumAuthCode: written as phone, type, sign, deviceId.
 */
public class NewPhoneAuthCodeRequest implements java.io.Serializable
{
    public String phone;

    public VerifyType type;

    public String sign;

    public String deviceId;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(phone);
        type.writeTo(__os);
        __os.writeString(sign);
        __os.writeString(deviceId);
    }
}
