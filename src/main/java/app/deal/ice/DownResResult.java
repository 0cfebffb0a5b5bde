package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of downRes: read as retCode, the data bytes, startIndex, endIndex, totalSize.
 */
public class DownResResult implements java.io.Serializable
{
    public int retCode;

    public byte[] data;

    public int startIndex;

    public int endIndex;

    public int totalSize;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
        data = __is.readByteSeq();
        startIndex = __is.readInt();
        endIndex = __is.readInt();
        totalSize = __is.readInt();
    }
}
