/*
 * Writes an int id and then a name string to an Ice output stream, and compares, hashes and copies
 * by those two fields.
 */
package app.deal.ice;

public class TaggedMessage implements java.io.Serializable, Cloneable
{
    public int id;

    public String name;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // id goes out before name, so a reader must take the int first.
        __os.writeInt(this.id);
        __os.writeString(this.name);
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
        TaggedMessage _r = null;
        try
        {
           _r = (TaggedMessage)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(id != _r.id)
            {
                return false;
            }
            // Two null names match; null against a non-null name is a mismatch.
            if(name != _r.name && (name == null || _r.name == null || !name.equals(_r.name)))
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
        // id 3 with name "a" hashes to 5 * 3 + 97 = 112; a null name leaves the result at 3.
        __h = 5 * __h + id;
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        return __h;
    }
}
