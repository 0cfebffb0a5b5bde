/*
 * Three ints read in order from an Ice stream into first, second and third; equals requires all
 * three to match and hashCode folds them with multiplier 5.
 */
package app.deal.ice;

public class IntTriple implements java.io.Serializable, Cloneable
{
    public int first;

    public int second;

    public int third;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // The read order fixes which encoded int lands in which field.
        first = __is.readInt();
        second = __is.readInt();
        third = __is.readInt();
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
        IntTriple _r = null;
        try
        {
            // A null rhs casts to null here and the method returns false.
            _r = (IntTriple)rhs;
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
            if(third != _r.third)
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
        // For (1, 2, 3): 1, then 5*1+2 = 7, then 5*7+3 = 38.
        __h = 5 * __h + first;
        __h = 5 * __h + second;
        __h = 5 * __h + third;
        return __h;
    }
}
