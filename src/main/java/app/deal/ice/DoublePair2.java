/*
 * Pair of doubles written to an Ice stream, first and then second, with equals comparing both
 * through the primitive != operator and hashCode mixing their bit patterns.
 */
package app.deal.ice;

public class DoublePair2 implements java.io.Serializable, Cloneable
{
    public double first;

    public double second;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // first must go out before second; swapping the calls swaps the values in the encoding.
        __os.writeDouble(first);
        __os.writeDouble(second);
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
        DoublePair2 _r = null;
        try
        {
            _r = (DoublePair2)rhs;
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
        // The int cast keeps only the low 32 bits of each bit pattern, so first 1.0 and second 2.0
        // both add 0 and the hash is 0.
        __h = 5 * __h + (int)Double.doubleToLongBits(first);
        __h = 5 * __h + (int)Double.doubleToLongBits(second);
        return __h;
    }
}
