package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of userCancelDeal: read as retCode.
 */
public class IntValueAlt implements java.io.Serializable
{
    public int retCode;

    public void read(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
