/*
 * Reads a size-prefixed sequence of StringPair values from an Ice input stream into a new array.
 */
package app.deal.ice;

public final class PairArrayHelper
{
    public static StringPair[]
    read(IceInternal.BasicStream is_)
    {
        // The size is checked against the bytes left, passing 2 as each pair's smallest size: one
        // size byte per string.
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
