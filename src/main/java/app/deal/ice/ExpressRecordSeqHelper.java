/*
 * Decodes a counted sequence of StringPair values, each read by StringPair.read in stream order; a
 * count of zero gives an empty array.
 */
package app.deal.ice;

public final class ExpressRecordSeqHelper
{
    public static StringPair[]
    read(IceInternal.BasicStream __is)
    {
        final int __len0 = __is.readAndCheckSeqSize(2);
        StringPair[] __r = new StringPair[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new StringPair();
            __r[__j1].read(__is);
        }
        return __r;
    }
}
