/*
 * A count plus an array of RecordEntry, decoded from a stream, with a shallow clone and value
 * equality over both fields.
 */
package app.deal.ice;

import IceInternal.BasicStream;

import java.io.Serializable;

public class CountedList implements Serializable, Cloneable
{
    public int count;

    public RecordEntry[] items;

    /**
     * The int is read before the array; count is kept as sent, and nothing here checks it against
     * items.length.
     */
    public void read(BasicStream __is)
    {
        count = __is.readInt();
        items = RecordArrayHelper.read(__is);
    }

    /**
     * Shallow: the clone shares the same items array, so changing an element through one shows in
     * the other.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CountedList _r = null;
        try
        {
            _r = (CountedList)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(count != _r.count)
            {
                return false;
            }
            // Arrays.equals treats two null arrays as equal, and otherwise compares the lengths
            // and each pair of elements with equals.
            if(!java.util.Arrays.equals(items, _r.items))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 0;
        // count is always folded in, but null elements are skipped, so [x, null] and [null, x]
        // hash alike.
        __h = 5 * __h + count;
        if(items != null)
        {
            for(int __i0 = 0; __i0 < items.length; __i0++)
            {
                if(items[__i0] != null)
                {
                    __h = 5 * __h + items[__i0].hashCode();
                }
            }
        }
        return __h;
    }

}
