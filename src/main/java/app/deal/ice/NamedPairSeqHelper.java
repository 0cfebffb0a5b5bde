/*
 * Reads a size-prefixed sequence of NamedPair and creates one object per element; an empty
 * sequence yields an empty array. The minimum element size of 0 matches NamedPair.readFrom, which
 * consumes no bytes.
 */
package app.deal.ice;

public final class NamedPairSeqHelper
{
    public static NamedPair[]
    read(IceInternal.BasicStream __is)
    {
        final int __len0 = __is.readAndCheckSeqSize(0);
        NamedPair[] __r = new NamedPair[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new NamedPair();
            __r[__j1].readFrom(__is);
        }
        return __r;
    }
}
