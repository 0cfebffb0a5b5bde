/*
 * Writes three strings, first, second and third, to an Ice output stream, and compares, hashes and
 * copies records by them.
 */
package app.deal.ice;

public class TripleStringRecord implements java.io.Serializable, Cloneable
{
    public String first;

    public String second;

    public String third;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // The three strings go out in field order, so a reader must take them back in this order.
        __os.writeString(this.first);
        __os.writeString(this.second);
        __os.writeString(this.third);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // All three fields are immutable strings, so the shallow copy from Object.clone stands
            // apart from this record.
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
        TripleStringRecord _r = null;
        try
        {
           _r = (TripleStringRecord)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // Two nulls match and null against a non-null string is a mismatch; the same rule
            // holds for second and third.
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

    public int
    hashCode()
    {
        int __h = 0;
        // "a", "b", "c" give 97, then 5 * 97 + 98 = 583, then 5 * 583 + 99 = 3014.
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
