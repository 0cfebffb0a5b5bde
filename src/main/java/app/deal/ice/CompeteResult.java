/*
 * Defines four outcome constants whose declaration order is their wire value. read takes a byte
 * and indexes values() with it, so 0 is CompeteFinishedSuccess, and a value outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.deal.ice;

import IceInternal.BasicStream;

import java.io.Serializable;

public enum CompeteResult implements Serializable
{
    CompeteFinishedSuccess,
    CompeteFinishedFailed,
    CompeteFinishedCanceled,
    CompeteTimeouted;

    public static CompeteResult read(BasicStream __is)
    {
        return CompeteResult.values()[__is.readByte(4)];
    }
}
