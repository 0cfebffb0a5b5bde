package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of updateUserAction: read as retCode.
 */
public class UserActionResult implements java.io.Serializable
{
    public int retCode;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
