package app.deal.ice;

import IceInternal.BasicStream;

/**
 * One company of a company list: read as id, name, code.
 */
public class CompanyEntry implements java.io.Serializable
{
    public int id;

    public String name;

    public int code;

    public void readFrom(BasicStream __is)
    {
        id = __is.readInt();
        name = __is.readString();
        code = __is.readInt();
    }
}
