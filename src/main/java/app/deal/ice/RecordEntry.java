/*
 * Reads one entry of five strings and one double from an Ice input stream, in the order label,
 * amount, code, region, category, status, and compares, hashes and copies entries by those fields.
 * RecordArrayHelper creates a fresh entry per slot and calls read on it, so read expects the
 * stream positioned at the entry's first field.
 */
package app.deal.ice;

public class RecordEntry implements java.io.Serializable, Cloneable
{
    public String label;

    public double amount;

    public String code;

    public String region;

    public String category;

    public String status;

    public void
    read(IceInternal.BasicStream __is)
    {
        this.label = __is.readString();
        // amount sits between label and code on the stream; reading it elsewhere would misread
        // every later string.
        this.amount = __is.readDouble();
        this.code = __is.readString();
        this.region = __is.readString();
        this.category = __is.readString();
        this.status = __is.readString();
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // Every field is a String or a double, so the shallow copy from Object.clone shares
            // only immutable strings.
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
        RecordEntry _r = null;
        try
        {
            _r = (RecordEntry)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(label != _r.label && (label == null || _r.label == null || !label.equals(_r.label)))
            {
                return false;
            }
            // amount is compared as a primitive with !=, while the strings around it use the
            // null-safe rule.
            if(amount != _r.amount)
            {
                return false;
            }
            if(code != _r.code && (code == null || _r.code == null || !code.equals(_r.code)))
            {
                return false;
            }
            if(region != _r.region && (region == null || _r.region == null || !region.equals(_r.region)))
            {
                return false;
            }
            // Both null is a match and one null is a mismatch, the same rule as for the other
            // strings.
            if(category != _r.category && (category == null || _r.category == null ||
               !category.equals(_r.category)))
            {
                return false;
            }
            if(status != _r.status && (status == null || _r.status == null || !status.equals(_r.status)))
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
        if(label != null)
        {
            __h = 5 * __h + label.hashCode();
        }
        // With label "a" and amount 1.0 the hash here is 5 * 97 + 0 = 485, since 1.0's bit pattern
        // has zero low 32 bits.
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(amount);
        if(code != null)
        {
            __h = 5 * __h + code.hashCode();
        }
        if(region != null)
        {
            __h = 5 * __h + region.hashCode();
        }
        if(category != null)
        {
            __h = 5 * __h + category.hashCode();
        }
        if(status != null)
        {
            __h = 5 * __h + status.hashCode();
        }
        return __h;
    }
}
