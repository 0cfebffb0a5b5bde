/*
 * Two ints read from an Ice stream, first and then second, and compared and hashed as an ordered
 * pair.
 */
package app.deal.ice;

public class IntPair implements java.io.Serializable, Cloneable
{
    public int first;

    public int second;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // Both fields are overwritten, so a reused instance keeps nothing from its earlier
        // contents.
        first = __is.readInt();
        second = __is.readInt();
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
        IntPair _r = null;
        try
        {
            // A null rhs passes the cast as null and ends at false.
            _r = (IntPair)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(first != _r.first)
            {
                return false;
            }
            if(second != _r.second)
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
        // For first 2 and second 3: 5*0+2 = 2, then 5*2+3 = 13; the swapped pair (3, 2) gives 17,
        // so order matters.
        __h = 5 * __h + first;
        __h = 5 * __h + second;
        return __h;
    }
}
