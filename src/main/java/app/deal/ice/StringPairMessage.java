/*
 * Writes two strings, first then second, to an Ice output stream and compares, hashes and copies
 * by them; it has the same two fields as StringPair but only writes.
 */
package app.deal.ice;

public class StringPairMessage implements java.io.Serializable, Cloneable
{
    public String first;

    public String second;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // first goes out before second, so a reader must take them in this order.
        __os.writeString(this.first);
        __os.writeString(this.second);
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
        StringPairMessage _r = null;
        try
        {
           _r = (StringPairMessage)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // Two null strings match; null against a non-null string does not.
            if(first != _r.first && (first == null || _r.first == null || !first.equals(_r.first)))
            {
                return false;
            }
            if(second != _r.second && (second == null || _r.second == null || !second.equals(_r.second)))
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
        // Order matters: ("a", "b") hashes to 5 * 97 + 98 = 583, while ("b", "a") gives 5 * 98 +
        // 97 = 587.
        if(first != null)
        {
            __h = 5 * __h + first.hashCode();
        }
        if(second != null)
        {
            __h = 5 * __h + second.hashCode();
        }
        return __h;
    }
}
