package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of uploadRes: one int.
 */
public class IdValue implements java.io.Serializable
{
    public int retCode;

    public void __read(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
