/*
 * Static helper that reads a string sequence from the stream by delegating to readStringSeq.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public final class StringSeqReader2
{
    public static String[] readStringSeq(BasicStream __is)
    {
        return __is.readStringSeq();
    }
}
