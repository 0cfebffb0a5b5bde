/*
 * Name, code and count read from an Ice stream in that order, then compared field by field with
 * null-aware string checks and hashed with multiplier 5.
 */
package app.deal.ice;

public class TextIntRecord implements java.io.Serializable, Cloneable
{
    public String name;

    public String code;

    public int count;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // Reads consume the stream in sequence, so this order decides which value lands in each
        // field.
        name = __is.readString();
        code = __is.readString();
        count = __is.readInt();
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
        TextIntRecord _r = null;
        try
        {
            // A null rhs yields a null _r and a false result.
            _r = (TextIntRecord)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(name != _r.name && (name == null || _r.name == null || !name.equals(_r.name)))
            {
                return false;
            }
            if(code != _r.code && (code == null || _r.code == null || !code.equals(_r.code)))
            {
                return false;
            }
            if(count != _r.count)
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
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        if(code != null)
        {
            __h = 5 * __h + code.hashCode();
        }
        // With both strings null the hash is just count; with a non-null name n and a null code it
        // is 5*n.hashCode() + count.
        __h = 5 * __h + count;
        return __h;
    }
}
