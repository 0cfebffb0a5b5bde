/*
 * Platform enum written as its ordinal byte, so MosseAndroid is 0 and MosseIOS is 1.
 */
package app.deal.ice;

import java.io.Serializable;

public enum ClientPlatform implements Serializable
{
    MosseAndroid,
    MosseIOS;

    public void
    write(IceInternal.BasicStream __os)
    {
        __os.writeByte((byte) this.ordinal());
    }
}
