/*
 * Decodes a StringPair matrix: an outer count, then one pair list per row via PairListHelper.
 */
package app.deal.ice;

/**
 * Helper class for reading functions.
 **/
public final class StringPairMatrixReader
{
    public static StringPair[][]
    readMatrix(IceInternal.BasicStream __is)
    {
        StringPair __r[][];
        final int __len0 = __is.readAndCheckSeqSize(1);
        // A count of 0 yields an empty outer array.
        __r = new StringPair[__len0][];
        for(int __i0 = 0; __i0 < __r.length; __i0++)
        {
            __r[__i0] = PairListHelper.readPairList(__is);
        }
        return __r;
    }

}
