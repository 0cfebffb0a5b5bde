/*
 * Holds one account record decoded from an Ice stream. readFrom fills the eleven public fields in
 * a fixed order, and clone, equals and hashCode give value semantics over those same fields. The
 * instance is mutable and has no state beyond its fields, so the caller of readFrom owns the
 * filled object. equals and hashCode cover the same field set, so equal records always hash alike.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class AccountInfoData implements java.io.Serializable, Cloneable
{
    public String accountName;

    public String accountEmail;

    public String accountPhone;

    /**
     * Copied as-is from the stream as an int; no range is checked here.
     */
    public int accountLevel;

    public String accountRegion;

    public String accountAvatar;

    public String accountNickname;

    public String accountBio;

    public String accountToken;

    public boolean accountVerified;

    public boolean accountActive;

    /**
     * Reads in exactly the order the sender wrote: three strings, the int level, five more
     * strings, then two booleans. Reordering any line shifts every later field, so for example a
     * string would be decoded from the bytes of the int and the rest of the record would come out
     * garbled.
     */
    public void readFrom(BasicStream __is)
    {
        this.accountName = __is.readString();
        this.accountEmail = __is.readString();
        this.accountPhone = __is.readString();
        this.accountLevel = __is.readInt();
        this.accountRegion = __is.readString();
        this.accountAvatar = __is.readString();
        this.accountNickname = __is.readString();
        this.accountBio = __is.readString();
        this.accountToken = __is.readString();
        this.accountVerified = __is.readBool();
        this.accountActive = __is.readBool();
    }

    /**
     * Shallow copy through Object.clone, so the String fields are shared, which String
     * immutability makes harmless. The class implements Cloneable, so the catch branch is not
     * expected to run; if it did with assertions disabled, null would be returned.
     */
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
     * Compares field by field. A null argument casts to null, and any other type makes the cast
     * throw, which is swallowed and leaves _r null; in both cases the result is false.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        AccountInfoData _r = null;
        try
        {
            _r = (AccountInfoData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // Each string check first tries reference equality, which also covers both sides being
            // null. Only then does a null on exactly one side, or a content mismatch, make the
            // records unequal.
            if(accountName != _r.accountName)
            {
                if(accountName == null || _r.accountName == null || !accountName.equals(_r.accountName))
                {
                    return false;
                }
            }
            if(accountEmail != _r.accountEmail)
            {
                if(accountEmail == null || _r.accountEmail == null || !accountEmail.equals(_r.accountEmail))
                {
                    return false;
                }
            }
            if(accountPhone != _r.accountPhone)
            {
                if(accountPhone == null || _r.accountPhone == null || !accountPhone.equals(_r.accountPhone))
                {
                    return false;
                }
            }
            if(accountLevel != _r.accountLevel)
            {
                return false;
            }
            if(accountRegion != _r.accountRegion)
            {
                if(accountRegion == null || _r.accountRegion == null || !accountRegion.equals(_r.accountRegion))
                {
                    return false;
                }
            }
            if(accountAvatar != _r.accountAvatar)
            {
                if(accountAvatar == null || _r.accountAvatar == null || !accountAvatar.equals(_r.accountAvatar))
                {
                    return false;
                }
            }
            if(accountNickname != _r.accountNickname)
            {
                if(accountNickname == null || _r.accountNickname == null || !accountNickname.equals(_r.accountNickname))
                {
                    return false;
                }
            }
            if(accountBio != _r.accountBio)
            {
                if(accountBio == null || _r.accountBio == null || !accountBio.equals(_r.accountBio))
                {
                    return false;
                }
            }
            if(accountToken != _r.accountToken)
            {
                if(accountToken == null || _r.accountToken == null || !accountToken.equals(_r.accountToken))
                {
                    return false;
                }
            }
            if(accountVerified != _r.accountVerified)
            {
                return false;
            }
            if(accountActive != _r.accountActive)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 5 before each addition. A null
     * string is skipped rather than adding 0, and int overflow simply wraps. Example: all strings
     * null, level 2, verified true, active false gives 2, then 5*2+1 = 11, then 5*11+0 = 55.
     */
    public int hashCode()
    {
        int __h = 0;
        if(accountName != null)
        {
            __h = 5 * __h + accountName.hashCode();
        }
        if(accountEmail != null)
        {
            __h = 5 * __h + accountEmail.hashCode();
        }
        if(accountPhone != null)
        {
            __h = 5 * __h + accountPhone.hashCode();
        }
        __h = 5 * __h + accountLevel;
        if(accountRegion != null)
        {
            __h = 5 * __h + accountRegion.hashCode();
        }
        if(accountAvatar != null)
        {
            __h = 5 * __h + accountAvatar.hashCode();
        }
        if(accountNickname != null)
        {
            __h = 5 * __h + accountNickname.hashCode();
        }
        if(accountBio != null)
        {
            __h = 5 * __h + accountBio.hashCode();
        }
        if(accountToken != null)
        {
            __h = 5 * __h + accountToken.hashCode();
        }
        __h = 5 * __h + (accountVerified ? 1 : 0);
        __h = 5 * __h + (accountActive ? 1 : 0);
        return __h;
    }
}
