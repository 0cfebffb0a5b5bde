/*
 * Decodes a counted sequence of ExpressSpecInfo entries into a new array, one __read for each
 * slot. readAndCheckSeqSize first checks the count against the bytes left in the stream.
 */
package app.deal.ice;

public final class ExpressSpecInfoSeqHelper
{
    public static ExpressSpecInfo[]
    read(IceInternal.BasicStream __is)
    {
        final int __len0 = __is.readAndCheckSeqSize(13);
        ExpressSpecInfo[] __r = new ExpressSpecInfo[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new ExpressSpecInfo();
            __r[__j1].__read(__is);
        }
        return __r;
    }
}
