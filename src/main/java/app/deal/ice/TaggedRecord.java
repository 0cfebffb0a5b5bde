/*
 * Reads an int id, a name and an alias from an Ice input stream in that order, and compares,
 * hashes and copies records by those fields.
 */
package app.deal.ice;

public class TaggedRecord implements java.io.Serializable, Cloneable
{
    public int id;

    public String name;

    public String alias;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // The three fields are overwritten in stream order, so the bytes must hold id, name, alias
        // in turn.
        this.id = __is.readInt();
        this.name = __is.readString();
        this.alias = __is.readString();
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // The fields are an int and immutable strings, so the shallow clone stands apart from
            // this record.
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
        TaggedRecord _r = null;
        try
        {
            _r = (TaggedRecord)rhs;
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
            if(name != _r.name && (name == null || _r.name == null || !name.equals(_r.name)))
            {
                return false;
            }
            // Two null aliases match; null against a non-null alias is a mismatch.
            if(alias != _r.alias && (alias == null || _r.alias == null || !alias.equals(_r.alias)))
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
        // id 1, name "a" and a null alias give 5 * 1 + 97 = 102, since the null alias adds
        // nothing.
        __h = 5 * __h + id;
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        if(alias != null)
        {
            __h = 5 * __h + alias.hashCode();
        }
        return __h;
    }
}
