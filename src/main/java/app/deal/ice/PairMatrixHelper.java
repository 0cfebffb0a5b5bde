/*
 * Reads a sequence of StringPair arrays, one per row, into a possibly ragged grid.
 */
package app.deal.ice;

public final class PairMatrixHelper
{
    public static StringPair[][]
    read(IceInternal.BasicStream is_)
    {
        // Each row needs at least its own size byte, hence 1 per element; PairArrayHelper then
        // reads each row.
        final int len0 = is_.readAndCheckSeqSize(1);
        final StringPair[][] __value = new StringPair[len0][];
        for (int i = 0; i < len0; ++i)
        {
            __value[i] = PairArrayHelper.read(is_);
        }
        return __value;
    }
}
