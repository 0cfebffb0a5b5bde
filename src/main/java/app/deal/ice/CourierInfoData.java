/*
 * Outgoing courier record. writeTo marshals its four fields in declaration order, and clone,
 * equals and hashCode give value semantics over the same four fields.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class CourierInfoData implements java.io.Serializable, Cloneable
{
    public String courierName;

    public String courierPhone;

    public int courierStatus;

    public String courierRegion;

    /**
     * Writes name, phone, status, then region; the receiver must read them in this same order, or
     * every field after the first mismatch is misread.
     */
    public void writeTo(BasicStream __os)
    {
        __os.writeString(courierName);
        __os.writeString(courierPhone);
        __os.writeInt(courierStatus);
        __os.writeString(courierRegion);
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
     * Strings match when both are null or equal by content; a null against a non-null string makes
     * the records differ. The int status is compared directly.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CourierInfoData _r = null;
        try
        {
            _r = (CourierInfoData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(courierName != _r.courierName)
            {
                if(courierName == null || _r.courierName == null || !courierName.equals(_r.courierName))
                {
                    return false;
                }
            }
            if(courierPhone != _r.courierPhone)
            {
                if(courierPhone == null || _r.courierPhone == null || !courierPhone.equals(_r.courierPhone))
                {
                    return false;
                }
            }
            if(courierStatus != _r.courierStatus)
            {
                return false;
            }
            if(courierRegion != _r.courierRegion)
            {
                if(courierRegion == null || _r.courierRegion == null || !courierRegion.equals(_r.courierRegion))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Example: name "a" (hash 97), phone null, status 3, region null. The running value is 97,
     * phone is skipped, status gives 5*97+3 = 488, and region is skipped, leaving 488.
     */
    public int hashCode()
    {
        int __h = 0;
        if(courierName != null)
        {
            __h = 5 * __h + courierName.hashCode();
        }
        if(courierPhone != null)
        {
            __h = 5 * __h + courierPhone.hashCode();
        }
        __h = 5 * __h + courierStatus;
        if(courierRegion != null)
        {
            __h = 5 * __h + courierRegion.hashCode();
        }
        return __h;
    }
}
