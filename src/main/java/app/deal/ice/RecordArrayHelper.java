/*
 * Reads a size-prefixed sequence of RecordEntry values from an Ice input stream into a new array.
 */
package app.deal.ice;

public final class RecordArrayHelper
{
    public static RecordEntry[]
    read(IceInternal.BasicStream is_)
    {
        // 13 is the smallest encoded entry: 8 bytes for amount plus one size byte for each of the
        // five strings.
        final int len0 = is_.readAndCheckSeqSize(13);
        final RecordEntry[] __value = new RecordEntry[len0];
        for (int i = 0; i < len0; ++i)
        {
            __value[i] = new RecordEntry();
            __value[i].read(is_);
        }
        return __value;
    }
}
