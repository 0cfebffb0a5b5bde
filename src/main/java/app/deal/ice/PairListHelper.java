/*
 * Reads a size-prefixed sequence of StringPair values from an Ice input stream into a new array.
 */
package app.deal.ice;

public final class PairListHelper
{
    public static StringPair[]
    readPairList(IceInternal.BasicStream is_)
    {
        // Each slot gets a fresh StringPair filled by its own read; a size of 0 gives a
        // zero-length array.
        final int len0 = is_.readAndCheckSeqSize(2);
        final StringPair[] __value = new StringPair[len0];
        for (int i = 0; i < len0; ++i)
        {
            __value[i] = new StringPair();
            __value[i].read(is_);
        }
        return __value;
    }
}
