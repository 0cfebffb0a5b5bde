/*
 * Holds one int, encoded onto an Ice stream by writeTo, compared and hashed by that int alone,
 * with a shallow clone.
 */
package app.deal.ice;

public class SizeRecord implements java.io.Serializable, Cloneable
{
    public int value;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // The single int is the record's whole encoded form.
        __os.writeInt(value);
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
        SizeRecord _r = null;
        try
        {
            // A null rhs is cast to a null _r, and the method then returns false.
            _r = (SizeRecord)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(value != _r.value)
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
        // Value 10 hashes to 10, since the hash starts at 0.
        __h = 5 * __h + value;
        return __h;
    }
}
