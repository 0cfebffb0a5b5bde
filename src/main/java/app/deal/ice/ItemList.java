/*
 * Version, enabled flag and an array of ChatMessage read from an Ice stream in that order. equals
 * compares the array element by element, and hashCode walks it, skipping null elements; clone is
 * shallow, so a copy shares the items array with the original.
 */
package app.deal.ice;

public class ItemList implements java.io.Serializable, Cloneable
{
    public int version;

    public boolean enabled;

    public ChatMessage[] items;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        version = __is.readInt();
        enabled = __is.readBool();
        items = ChatMessageSeqHelper.readChatMessages(__is);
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
        ItemList _r = null;
        try
        {
            // A null rhs comes through the cast as null and gives false.
            _r = (ItemList)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(version != _r.version)
            {
                return false;
            }
            if(enabled != _r.enabled)
            {
                return false;
            }
            // Arrays.equals treats two null arrays as equal and otherwise needs equal lengths and
            // pairwise equal ChatMessage elements.
            if(!java.util.Arrays.equals(items, _r.items))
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
        __h = 5 * __h + version;
        __h = 5 * __h + (enabled ? 1 : 0);
        if(items != null)
        {
            // A null array and an empty array both leave the hash at 5*version plus the flag's 1
            // or 0.
            for(int __i0 = 0; __i0 < items.length; __i0++)
            {
                if(items[__i0] != null)
                {
                    __h = 5 * __h + items[__i0].hashCode();
                }
            }
        }
        return __h;
    }
}
