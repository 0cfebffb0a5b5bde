/*
 * Single-int value type that writeTo sends as one int, with clone, equals and hashCode all based
 * on that int.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class CountData implements java.io.Serializable, Cloneable
{
    public int count;

    public void writeTo(BasicStream __os)
    {
        __os.writeInt(count);
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Returns false for a null argument or any non-CountData argument, because the failed or null
     * cast leaves _r null.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CountData _r = null;
        try
        {
            _r = (CountData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(count != _r.count)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * The seed is 0, so the hash is just count; for example count 7 gives 5*0+7 = 7.
     */
    public int hashCode()
    {
        int __h = 0;
        __h = 5 * __h + count;
        return __h;
    }
}
