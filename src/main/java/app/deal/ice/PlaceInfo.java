/*
 * Holds a voice delivery request and marshals it for sendVoiceExpressReq.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of sendVoiceExpressReq: written as userId, phoneNumber, companyId, serviceType, address,
 * voiceFile, latitude, longitude.
 */
public class PlaceInfo implements java.io.Serializable
{
    public String userId;

    public String phoneNumber;

    public int companyId;

    public int serviceType;

    public String address;

    public String voiceFile;

    public double latitude;

    public double longitude;

    public void write(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(phoneNumber);
        __os.writeInt(companyId);
        __os.writeInt(serviceType);
        __os.writeString(address);
        __os.writeString(voiceFile);
        // Unlike AccountInitRequest and LoginRequest, this file writes latitude before longitude.
        // Keep this order, since the server reads the two doubles by position.
        __os.writeDouble(latitude);
        __os.writeDouble(longitude);
    }
}
