/*
 * Reads a version, a CompanyEntry array, a StringPair grid, a count and a label from an Ice input
 * stream, and compares, hashes and copies records by those contents. The first three fields are
 * read the same way ComplexRecord reads them, and count and label follow them on the stream.
 * equals and hashCode visit the fields in the read order.
 */
package app.deal.ice;

public class ExtendedComplexRecord implements java.io.Serializable, Cloneable
{
    public int version;

    public CompanyEntry[] items;

    public StringPair[][] grid;

    public int count;

    public String label;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        this.version = __is.readInt();
        this.items = TaskListReader.read(__is);
        // PairMatrixHelper reads the grid as one StringPair array per row, so rows may differ in
        // length.
        this.grid = PairMatrixHelper.read(__is);
        this.count = __is.readInt();
        this.label = __is.readString();
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // The copy is shallow, so items and grid stay shared with this record.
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
        ExtendedComplexRecord _r = null;
        try
        {
            _r = (ExtendedComplexRecord)rhs;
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
            // deepEquals compares grid cells by content; a plain Arrays.equals would compare the
            // rows only as references.
            if(!java.util.Arrays.deepEquals(grid, _r.grid))
            {
                return false;
            }
            if(count != _r.count)
            {
                return false;
            }
            if(label != _r.label && (label == null || _r.label == null || !label.equals(_r.label)))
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
            for(int ii = 0; ii < items.length; ii++)
            {
                if(items[ii] != null)
                {
                    __h = 5 * __h + items[ii].hashCode();
                }
            }
        }
        if(grid != null)
        {
            for(int ii = 0; ii < grid.length; ii++)
            {
                if(grid[ii] != null)
                {
                    // Only non-null rows are walked, and within them only non-null cells add a
                    // term.
                    for(int jj = 0; jj < grid[ii].length; jj++)
                    {
                        if(grid[ii][jj] != null)
                        {
                            __h = 5 * __h + grid[ii][jj].hashCode();
                        }
                    }
                }
            }
        }
        // count comes after every grid cell, so version 1 with null items and a null grid gives 5
        // * 1 + 2 = 7 here for a count of 2.
        __h = 5 * __h + count;
        if(label != null)
        {
            __h = 5 * __h + label.hashCode();
        }
        return __h;
    }
}
