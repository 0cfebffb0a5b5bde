/*
 * Role enum written as one ordinal byte, MosseUserClient 0 and MosseCourierClient 1; reordering
 * the constants changes the wire value.
 */
package app.deal.ice;

import java.io.Serializable;

public enum ClientRole implements Serializable
{
    MosseUserClient,
    MosseCourierClient;

    public void
    write(IceInternal.BasicStream __os)
    {
        __os.writeByte((byte) this.ordinal());
    }
}
