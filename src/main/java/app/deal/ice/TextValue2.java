/*
 * Wraps one string written to an Ice stream by writeTo, with equals and hashCode based on that
 * string and null allowed.
 */
package app.deal.ice;

public class TextValue2 implements java.io.Serializable, Cloneable
{
    public String text;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        __os.writeString(text);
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
        TextValue2 _r = null;
        try
        {
            // A null rhs casts to null and leads to false.
            _r = (TextValue2)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // The same reference, including two nulls, matches; otherwise both must be non-null
            // and equal.
            if(text != _r.text && (text == null || _r.text == null || !text.equals(_r.text)))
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
        if(text != null)
        {
            // A null text leaves the hash at 0, which is also what an empty string gives, since
            // "".hashCode() is 0.
            __h = 5 * __h + text.hashCode();
        }
        return __h;
    }
}
