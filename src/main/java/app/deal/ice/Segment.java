package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of uploadRes: written as title, subtitle, width, height, depth, then the payload bytes.
 */
public class Segment implements java.io.Serializable
{
    public String title;

    public String subtitle;

    public int width;

    public int height;

    public int depth;

    public byte[] payload;

    public void __write(BasicStream __os)
    {
        __os.writeString(title);
        __os.writeString(subtitle);
        __os.writeInt(width);
        __os.writeInt(height);
        __os.writeInt(depth);
        __os.writeByteSeq(payload);
    }
}
