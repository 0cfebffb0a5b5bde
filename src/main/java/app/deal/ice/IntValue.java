/*
 * Wraps one int read from an Ice input stream, and compares, hashes and copies by that value.
 */
package app.deal.ice;

public class IntValue implements java.io.Serializable, Cloneable
{
    public int value;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // Overwrites value with the next int on the stream, leaving the stream just past it.
        this.value = __is.readInt();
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
        IntValue _r = null;
        try
        {
            // A null rhs casts to null and another type lands in the catch; either way _r stays
            // null and equals returns false.
            _r = (IntValue)rhs;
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
        // With __h starting at 0 the hash is the value itself, so -3 hashes to -3.
        __h = 5 * __h + value;
        return __h;
    }
}
