package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of querySystemConfig: the result code, then the configuration as name/value pairs, which
 * BusinessService.syncServerData keeps in the systemconfig table.
 */
public class SystemConfig implements java.io.Serializable
{
    public int retCode;

    public StringPair[] items;

    public void readFrom(BasicStream __is)
    {
        this.retCode = __is.readInt();
        this.items = PairListHelper.readPairList(__is);
    }
}
