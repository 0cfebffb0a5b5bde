package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply value of the competeFinished callback (CompeteFinishedResult.result). The client sets no
 * field of it, so its wire form is empty.
 */
public class IntField implements java.io.Serializable
{
    public void write(BasicStream __os)
    {
    }
}
