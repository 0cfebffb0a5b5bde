package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of the competeFinished callback. No field of it is read by the client, so its wire
 * form is empty.
 */
public class AccountRef implements java.io.Serializable
{
    public void read(BasicStream __is)
    {
    }
}
