/*
 * Holds the decoded reply of account initialisation. readFrom fills every field from a BasicStream
 * in wire order, so the stream must be positioned at the start of this reply.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of userAccountInitV1: read as retCode, userId, hasAuthCodeLottery, lotteryAuthCode,
 * lotteryDefineId, lotteryDescUrl, hasValueLottery, lotType, value, expireTime.
 */
public class AccountInitResult implements java.io.Serializable
{
    public int retCode;

    public String userId;

    public boolean hasAuthCodeLottery;

    public String lotteryAuthCode;

    public String lotteryDefineId;

    public String lotteryDescUrl;

    public boolean hasValueLottery;

    public String lotType;

    public double value;

    public String expireTime;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
        userId = __is.readString();
        hasAuthCodeLottery = __is.readBool();
        // The lottery strings are read whether or not hasAuthCodeLottery or hasValueLottery is
        // true, so they are always present on the wire.
        lotteryAuthCode = __is.readString();
        lotteryDefineId = __is.readString();
        lotteryDescUrl = __is.readString();
        hasValueLottery = __is.readBool();
        lotType = __is.readString();
        value = __is.readDouble();
        expireTime = __is.readString();
    }
}
