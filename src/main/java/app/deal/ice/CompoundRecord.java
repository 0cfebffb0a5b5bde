/*
 * Reads a six-field record from an Ice input stream: version, an active flag, a StringPair array,
 * a StringPair grid, a title and a Meta value, then compares, hashes and copies it by content.
 * equals and hashCode take the fields in that same order, each folding in as 5 * hash + field,
 * with null references adding nothing to the hash.
 */
package app.deal.ice;

public class CompoundRecord implements java.io.Serializable, Cloneable
{
    public int version;

    public boolean active;

    public StringPair[] items;

    public StringPair[][] grid;

    public String title;

    public Meta meta;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        this.version = __is.readInt();
        this.active = __is.readBool();
        // items and grid come through different helpers; PairMatrixHelper reads one StringPair
        // array per row.
        this.items = ExpressRecordSeqHelper.read(__is);
        this.grid = PairMatrixHelper.read(__is);
        this.title = __is.readString();
        // A new Meta is made on each read, so a Meta object still shared with an earlier clone is
        // left untouched rather than overwritten.
        this.meta = new Meta();
        this.meta.read(__is);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // The clone is shallow: items, grid and meta stay shared with this record until
            // readFrom replaces them.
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
        CompoundRecord _r = null;
        try
        {
            _r = (CompoundRecord)rhs;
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
            if(active != _r.active)
            {
                return false;
            }
            if(!java.util.Arrays.equals(items, _r.items))
            {
                return false;
            }
            if(!java.util.Arrays.deepEquals(grid, _r.grid))
            {
                return false;
            }
            // Two null titles count as equal, while null against any non-null title is a mismatch.
            if(title != _r.title && (title == null || _r.title == null || !title.equals(_r.title)))
            {
                return false;
            }
            if(meta != _r.meta && (meta == null || _r.meta == null || !meta.equals(_r.meta)))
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
        // The flag adds 1 when true and 0 when false, so an active record with version 2 has 5 * 2
        // + 1 = 11 at this point.
        __h = 5 * __h + (active ? 1 : 0);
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
        if(title != null)
        {
            __h = 5 * __h + title.hashCode();
        }
        if(meta != null)
        {
            __h = 5 * __h + meta.hashCode();
        }
        return __h;
    }
}
