/*
 * Decodes the single result code of ending a resource upload task from a BasicStream.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of endResUpTask: one int.
 */
public class EndResUpTaskResult implements java.io.Serializable
{
    public int retCode;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
    }
}
