package app.deal.ice;

import IceInternal.BasicStream;

public final class ExtraArrayReader
{
    public static Extra[]
    read(BasicStream __is)
    {
        // Each Extra takes at least four bytes, one size byte for each of its four strings.
        final int __len0 = __is.readAndCheckSeqSize(4);
        Extra[] __r = new Extra[__len0];
        for(int __j1 = 0; __j1 < __r.length; ++__j1)
        {
            __r[__j1] = new Extra();
            __r[__j1].read(__is);
        }
        return __r;
    }
}
