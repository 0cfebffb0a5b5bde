/*
 * Decoded record holding an int type and a string code, filled by readFrom, with clone, equals and
 * hashCode based on both fields.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class PhoneAuthData implements java.io.Serializable, Cloneable
{
    public int authType;

    public String authCode;

    /**
     * Reads the int before the string, so the sender must have written them in that order.
     */
    public void readFrom(BasicStream __is)
    {
        this.authType = __is.readInt();
        this.authCode = __is.readString();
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
     * authType is compared first. The codes match when both are null or equal by content.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        PhoneAuthData _r = null;
        try
        {
            _r = (PhoneAuthData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(authType != _r.authType)
            {
                return false;
            }
            if(authCode != _r.authCode)
            {
                if(authCode == null || _r.authCode == null || !authCode.equals(_r.authCode))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Example: authType 1 with authCode null gives 1; with authCode "a" it gives 5*1+97 = 102.
     */
    public int hashCode()
    {
        int __h = 0;
        __h = 5 * __h + authType;
        if(authCode != null)
        {
            __h = 5 * __h + authCode.hashCode();
        }
        return __h;
    }
}
