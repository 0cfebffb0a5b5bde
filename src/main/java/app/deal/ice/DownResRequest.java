package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of downRes: written as userId, resourceId, startIndex, endIndex (inclusive range).
 */
public class DownResRequest implements java.io.Serializable
{
    public String userId;

    public String resourceId;

    public int startIndex;

    public int endIndex;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(resourceId);
        __os.writeInt(startIndex);
        __os.writeInt(endIndex);
    }
}
