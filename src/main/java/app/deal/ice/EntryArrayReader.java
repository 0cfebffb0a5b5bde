package app.deal.ice;

import IceInternal.BasicStream;

public final class EntryArrayReader
{
    public static Entry[]
    read(BasicStream __is)
    {
        // Each Entry takes at least four bytes, one size byte for each of its four strings.
        final int __len0 = __is.readAndCheckSeqSize(4);
        Entry[] __r = new Entry[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new Entry();
            __r[__j1].read(__is);
        }
        return __r;
    }
}
