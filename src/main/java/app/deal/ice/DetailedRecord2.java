/*
 * Holds the arguments of finishing a deal offline and writes them to a BasicStream in the fixed
 * wire order.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of userFinishDealOfflineV1: written as userId, deviceInfo, expressIds, amount,
 * voucherNo, channel.
 */
public class DetailedRecord2 implements java.io.Serializable
{
    public String userId;

    public String deviceInfo;

    public String expressIds;

    public double amount;

    public String voucherNo;

    public String channel;

    public void write(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(deviceInfo);
        __os.writeString(expressIds);
        // amount is the only non-string field here and is sent as an 8-byte double between
        // expressIds and voucherNo.
        __os.writeDouble(amount);
        __os.writeString(voucherNo);
        __os.writeString(channel);
    }
}
