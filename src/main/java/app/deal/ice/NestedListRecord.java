/*
 * Version number, a StringPair array and a two-level StringPair array read from an Ice stream in
 * that order. equals compares the version and both arrays through Arrays.equals, while hashCode
 * walks every non-null element of both arrays, including inside each non-null row. clone is
 * Object's shallow copy, so the copy shares both arrays.
 */
package app.deal.ice;

public class NestedListRecord implements java.io.Serializable, Cloneable
{
    public int version;

    public StringPair[] items;

    public StringPair[][] groups;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        version = __is.readInt();
        // The flat array must be decoded before the matrix, as the reads consume the stream in
        // sequence.
        items = ExpressRecordSeqHelper.read(__is);
        groups = PairMatrixHelper.read(__is);
    }

    public Object
    clone()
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

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        NestedListRecord _r = null;
        try
        {
            _r = (NestedListRecord)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(version != _r.version)
            {
                return false;
            }
            if(!java.util.Arrays.equals(items, _r.items))
            {
                return false;
            }
            // Arrays.equals on the outer array accepts two nulls and otherwise requires matching
            // length and rows equal under the rows' own equals.
            if(!java.util.Arrays.equals(groups, _r.groups))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int
    hashCode()
    {
        int __h = 0;
        __h = 5 * __h + version;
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
        if(groups != null)
        {
            // Null rows and null elements are skipped, so a matrix made only of empty rows hashes
            // like a null one.
            for(int __i0 = 0; __i0 < groups.length; __i0++)
            {
                if(groups[__i0] != null)
                {
                    for(int __i1 = 0; __i1 < groups[__i0].length; __i1++)
                    {
                        if(groups[__i0][__i1] != null)
                        {
                            __h = 5 * __h + groups[__i0][__i1].hashCode();
                        }
                    }
                }
            }
        }
        return __h;
    }
}
