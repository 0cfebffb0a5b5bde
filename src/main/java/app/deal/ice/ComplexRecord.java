/*
 * Reads a version, an array of CompanyEntry items and a two-level grid of StringPair values from
 * an Ice input stream, and compares, hashes and copies records by content. readFrom is called on
 * an existing instance and overwrites all three fields in that order.
 */
package app.deal.ice;

public class ComplexRecord implements java.io.Serializable, Cloneable
{
    public int version;

    public CompanyEntry[] items;

    public StringPair[][] grid;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        this.version = __is.readInt();
        this.items = TaskListReader.read(__is);
        this.grid = PairMatrixHelper.read(__is);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // The copy is shallow, so the clone shares the items array and every grid row with
            // this record.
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
        ComplexRecord _r = null;
        try
        {
            _r = (ComplexRecord)rhs;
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
            // deepEquals compares the grid row by row and cell by cell; Arrays.equals would
            // compare the row arrays only by reference.
            if(!java.util.Arrays.deepEquals(grid, _r.grid))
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
        // Null rows and null cells add nothing, so a grid [[null, p]] hashes like [[p]]; each
        // other cell is folded in row order as 5 * __h + cell hash.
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
        return __h;
    }
}
