/*
 * One int read from an Ice stream, with equals and hashCode over that int and a shallow clone.
 */
package app.deal.ice;

public class IntValue2 implements java.io.Serializable, Cloneable
{
    public int value;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // Replaces any earlier value with the next int from the stream.
        value = __is.readInt();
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
        IntValue2 _r = null;
        try
        {
            // A null rhs gives a null _r without an exception, so the result is false.
            _r = (IntValue2)rhs;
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
        // The hash is the value itself, so 42 hashes to 42.
        __h = 5 * __h + value;
        return __h;
    }
}
