/*
 * Pairs a name string with a ChatMessage decoded from an Ice stream; equals and hashCode cover
 * both fields, each of which may be null.
 */
package app.deal.ice;

public class NamedItemRecord implements java.io.Serializable, Cloneable
{
    public String name;

    public ChatMessage item;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        // The name is read first, then the message fills a freshly created ChatMessage, replacing
        // whatever item held before.
        name = __is.readString();
        item = new ChatMessage();
        item.read(__is);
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
        NamedItemRecord _r = null;
        try
        {
            // A null rhs comes through the cast as null and yields false.
            _r = (NamedItemRecord)rhs;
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
            // Two null items pass the reference check; a single null item fails.
            if(item != _r.item && (item == null || _r.item == null || !item.equals(_r.item)))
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
        if(item != null)
        {
            // With a null name the hash is just the item's hash.
            __h = 5 * __h + item.hashCode();
        }
        return __h;
    }
}
