package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of userCancelCompete: written as name, title, count.
 */
public class Annotation implements java.io.Serializable
{
    public String name;

    public String title;

    public int count;

    public void write(BasicStream __os)
    {
        __os.writeString(name);
        __os.writeString(title);
        __os.writeInt(count);
    }
}
