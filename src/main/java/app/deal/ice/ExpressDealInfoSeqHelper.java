/*
 * Decodes a counted sequence of ExpressDealInfo records into a new array, one __read for each slot
 * in stream order. A count of zero yields an empty array, not null.
 */
package app.deal.ice;

public final class ExpressDealInfoSeqHelper
{
    public static ExpressDealInfo[]
    read(IceInternal.BasicStream __is)
    {
        final int __len0 = __is.readAndCheckSeqSize(57);
        ExpressDealInfo[] __r = new ExpressDealInfo[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new ExpressDealInfo();
            __r[__j1].__read(__is);
        }
        return __r;
    }
}
