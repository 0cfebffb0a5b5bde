/*
 * Name, flag and an int start and end bundled into one record that writeTo emits in that order on
 * an Ice stream; equals checks all four fields, with two null names counting as equal, and
 * hashCode folds them in with multiplier 5.
 */
package app.deal.ice;

public class FlaggedRangeRecord implements java.io.Serializable, Cloneable
{
    public String name;

    public boolean flag;

    public int start;

    public int end;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        __os.writeString(name);
        __os.writeBool(flag);
        __os.writeInt(start);
        __os.writeInt(end);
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
        FlaggedRangeRecord _r = null;
        try
        {
            // A null rhs survives the cast as null and returns false below.
            _r = (FlaggedRangeRecord)rhs;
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
            if(flag != _r.flag)
            {
                return false;
            }
            if(start != _r.start)
            {
                return false;
            }
            if(end != _r.end)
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
            // A null name adds nothing, not even the multiply, so the hash then starts from the
            // flag.
            __h = 5 * __h + name.hashCode();
        }
        __h = 5 * __h + (flag ? 1 : 0);
        __h = 5 * __h + start;
        // With name null, flag true, start 4 and end 9: 1, then 5*1+4 = 9, then 5*9+9 = 54.
        __h = 5 * __h + end;
        return __h;
    }
}
