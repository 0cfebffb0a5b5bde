package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of userCancelDeal: written as key, label, count.
 */
public class NamedCount implements java.io.Serializable
{
    public String key;

    public String label;

    public int count;

    public void write(BasicStream __os)
    {
        __os.writeString(key);
        __os.writeString(label);
        __os.writeInt(count);
    }
}
