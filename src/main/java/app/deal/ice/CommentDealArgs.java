/*
 * Holds a deal comment and marshals it for commentDeal; the two scores go out as 4-byte ints
 * between the ids and the content.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of commentDeal: written as userId, dealId, serviceScore, creditScore, content.
 */
public class CommentDealArgs implements java.io.Serializable
{
    public String userId;

    public String dealId;

    public int serviceScore;

    public int creditScore;

    public String content;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(dealId);
        __os.writeInt(serviceScore);
        __os.writeInt(creditScore);
        __os.writeString(content);
    }
}
