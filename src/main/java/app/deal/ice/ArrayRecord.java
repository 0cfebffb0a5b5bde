/*
 * Holds a version and two arrays, fills them from an Ice input stream, and copies, compares and
 * hashes records by content. readFrom takes the version first and hands each array to its own
 * reader class, so the stream must carry the fields in that order.
 */
package app.deal.ice;

public class ArrayRecord implements java.io.Serializable, Cloneable
{
    public int version;

    public Entry[] entries;

    public Extra[] extras;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        this.version = __is.readInt();
        this.entries = EntryArrayReader.read(__is);
        this.extras = ExtraArrayReader.read(__is);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies only the references, so a clone shares the entries and extras
            // arrays with this record.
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
        ArrayRecord _r = null;
        try
        {
            // A null rhs casts to null and an object of another type lands in the catch; either
            // way _r stays null and equals returns false.
            _r = (ArrayRecord)rhs;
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
            if(!java.util.Arrays.equals(entries, _r.entries))
            {
                return false;
            }
            if(!java.util.Arrays.equals(extras, _r.extras))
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
        if(entries != null)
        {
            for(int ii = 0; ii < entries.length; ii++)
            {
                if(entries[ii] != null)
                {
                    __h = 5 * __h + entries[ii].hashCode();
                }
            }
        }
        if(extras != null)
        {
            for(int ii = 0; ii < extras.length; ii++)
            {
                if(extras[ii] != null)
                {
                    __h = 5 * __h + extras[ii].hashCode();
                }
            }
        }
        return __h;
    }
}
