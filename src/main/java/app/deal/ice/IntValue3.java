package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of userCancelCompete: read as retCode.
 */
public class IntValue3 implements java.io.Serializable
{
    public int retCode;

    public void read(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
