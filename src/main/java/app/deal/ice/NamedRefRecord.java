/*
 * Writes two strings and a CourierPhotoType value to an Ice output stream, and compares, hashes
 * and copies records by those three fields.
 */
package app.deal.ice;

public class NamedRefRecord implements java.io.Serializable, Cloneable
{
    public String name;

    public String code;

    public CourierPhotoType ref;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        __os.writeString(this.name);
        __os.writeString(this.code);
        // ref writes itself after the two strings, so it must be set before writeTo is called; a
        // null ref makes this line throw NullPointerException.
        this.ref.writeTo(__os);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // The clone is shallow, so it shares the same ref object with this record.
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
        NamedRefRecord _r = null;
        try
        {
           _r = (NamedRefRecord)rhs;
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
            // ref is compared with its own equals when both are non-null; two null refs count as
            // equal.
            if(ref != _r.ref && (ref == null || _r.ref == null || !ref.equals(_r.ref)))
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
        // Hashing starts from a string here, so a null name leaves __h at 0 for the next field.
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        if(code != null)
        {
            __h = 5 * __h + code.hashCode();
        }
        if(ref != null)
        {
            __h = 5 * __h + ref.hashCode();
        }
        return __h;
    }
}
