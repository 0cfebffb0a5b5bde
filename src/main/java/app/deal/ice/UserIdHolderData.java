/*
 * Decoded record carrying one int, filled by readFrom, with clone, equals and hashCode based on
 * that int.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class UserIdHolderData implements java.io.Serializable, Cloneable
{
    public int userId;

    public void readFrom(BasicStream __is)
    {
        this.userId = __is.readInt();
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
     * A null argument, or one that is not a UserIdHolderData, compares unequal because the cast
     * leaves _r null.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        UserIdHolderData _r = null;
        try
        {
            _r = (UserIdHolderData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(userId != _r.userId)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * The hash is the id itself, since the seed 0 times 5 adds nothing; userId 42 hashes to 42.
     */
    public int hashCode()
    {
        int __h = 0;
        __h = 5 * __h + userId;
        return __h;
    }
}
