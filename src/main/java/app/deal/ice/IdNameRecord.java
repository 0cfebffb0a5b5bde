/*
 * Int id and string name filled from an Ice stream by readFrom, with equals and hashCode over both
 * fields and a shallow clone.
 */
package app.deal.ice;

public class IdNameRecord implements java.io.Serializable, Cloneable
{
    public int id;

    public String name;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // Overwrites both fields in place, taking the int before the string; swapping the two
        // reads would misparse the stream.
        id = __is.readInt();
        name = __is.readString();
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
        IdNameRecord _r = null;
        try
        {
            // A null rhs casts to a null _r and ends at false.
            _r = (IdNameRecord)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(id != _r.id)
            {
                return false;
            }
            if(name != _r.name && (name == null || _r.name == null || !name.equals(_r.name)))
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
        // id 3 with a null name hashes to 3; a non-null name then gives 15 plus the name's hash.
        __h = 5 * __h + id;
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        return __h;
    }
}
