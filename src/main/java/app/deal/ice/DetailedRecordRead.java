package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of userFinishDealOfflineV1: read as retCode, amount, then the lottery the payment earned
 * (hasLottery, and its authCode, defineId and description page descUrl).
 */
public class DetailedRecordRead implements java.io.Serializable
{
    public int retCode;

    public double amount;

    public boolean hasLottery;

    public String authCode;

    public String defineId;

    public String descUrl;

    public void read(BasicStream __is)
    {
        retCode = __is.readInt();
        amount = __is.readDouble();
        hasLottery = __is.readBool();
        authCode = __is.readString();
        defineId = __is.readString();
        descUrl = __is.readString();
    }
}
