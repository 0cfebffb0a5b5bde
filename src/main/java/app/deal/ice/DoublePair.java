/*
 * Writes two doubles, low then high, to an Ice output stream and compares, hashes and copies pairs
 * by those two values.
 */
package app.deal.ice;

public class DoublePair implements java.io.Serializable, Cloneable
{
    public double low;

    public double high;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // low goes first, so a reader must take the two values in this same order.
        __os.writeDouble(this.low);
        __os.writeDouble(this.high);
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
        DoublePair _r = null;
        try
        {
           _r = (DoublePair)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(low != _r.low)
            {
                return false;
            }
            if(high != _r.high)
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
        // Each double adds only the low 32 bits of its bit pattern, so the pair (1.0, 2.0) hashes
        // to 0 because both patterns end in 32 zero bits.
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(low);
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(high);
        return __h;
    }
}
