package app.deal.ice;

import IceInternal.BasicStream;

/**
 * The HTTP request of a track query (CompoundRecord.meta): read as paramCount, url, then the
 * params pair sequence.
 */
public class Meta implements java.io.Serializable
{
    public int paramCount;

    public String url;

    public StringPair[] params;

    public void read(BasicStream __is)
    {
        paramCount = __is.readInt();
        url = __is.readString();
        params = ExpressRecordSeqHelper.read(__is);
    }
}
