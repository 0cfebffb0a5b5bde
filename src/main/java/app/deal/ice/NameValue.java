/*
 * Single-string value written to an Ice stream, with a shallow clone and value equality.
 */
package app.deal.ice;

import java.io.Serializable;

public class NameValue implements Serializable, Cloneable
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

    /**
     * Equal when rhs is a NameValue whose text is the same reference, both null, or equal; a null
     * rhs casts to null and gives false.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        NameValue _r = null;
        try
        {
            _r = (NameValue)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(text != _r.text && (text == null || _r.text == null || !text.equals(_r.text)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * A null text hashes to 0; otherwise 5*0 + text.hashCode() is just the string's hash, for
     * example 97 for "a".
     */
    public int
    hashCode()
    {
        int __h = 0;
        if(text != null)
        {
            __h = 5 * __h + text.hashCode();
        }
        return __h;
    }
}
