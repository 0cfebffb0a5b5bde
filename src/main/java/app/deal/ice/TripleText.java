/*
 * Three strings written to an Ice stream in a fixed order, with a shallow clone and field-wise
 * equality and hashing.
 */
package app.deal.ice;

import java.io.Serializable;

public class TripleText implements Serializable, Cloneable
{
    public String first;

    public String second;

    public String third;

    /**
     * first, second, third is the wire order, and a reader must take them back the same way.
     */
    public void
    writeTo(IceInternal.BasicStream __os)
    {
        __os.writeString(first);
        __os.writeString(second);
        __os.writeString(third);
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

    /**
     * All three strings must match, each by the same reference, both null, or equals; a null rhs
     * or one of another type gives false.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        TripleText _r = null;
        try
        {
            _r = (TripleText)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(first != _r.first && (first == null || _r.first == null || !first.equals(_r.first)))
            {
                return false;
            }
            if(second != _r.second && (second == null || _r.second == null || !second.equals(_r.second)))
            {
                return false;
            }
            if(third != _r.third && (third == null || _r.third == null || !third.equals(_r.third)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Null fields are skipped, not counted as 0: first "a", second null, third "b" gives 97, then
     * 5*97+98 = 583, the same as first null, second "a", third "b".
     */
    public int
    hashCode()
    {
        int __h = 0;
        if(first != null)
        {
            __h = 5 * __h + first.hashCode();
        }
        if(second != null)
        {
            __h = 5 * __h + second.hashCode();
        }
        if(third != null)
        {
            __h = 5 * __h + third.hashCode();
        }
        return __h;
    }
}
