package app.deal.ice;

/**
 * Helper class for reading functions.
 **/
public final class StringSeqReader
{
    public static String[]
    read(IceInternal.BasicStream __is)
    {
        // Delegates entirely to the stream; no further check is made here.
        return __is.readStringSeq();
    }

}
