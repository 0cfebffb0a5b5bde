/*
 * Five strings written to an Ice stream in line1 to line5 order. equals accepts a field pair that
 * is the same reference or equal text and rejects a pair where only one side is null. hashCode
 * multiplies by 5 before adding each non-null line's hash and leaves null lines out entirely.
 */
package app.deal.ice;

public class LabelSet implements java.io.Serializable, Cloneable
{
    public String line1;

    public String line2;

    public String line3;

    public String line4;

    public String line5;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // Writing order is the encoding order, line1 first.
        __os.writeString(line1);
        __os.writeString(line2);
        __os.writeString(line3);
        __os.writeString(line4);
        __os.writeString(line5);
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
        LabelSet _r = null;
        try
        {
            // A null rhs casts to null and falls through to false.
            _r = (LabelSet)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // Passes when both references match, which covers two nulls; otherwise both must be
            // non-null and equal.
            if(line1 != _r.line1 && (line1 == null || _r.line1 == null || !line1.equals(_r.line1)))
            {
                return false;
            }
            if(line2 != _r.line2 && (line2 == null || _r.line2 == null || !line2.equals(_r.line2)))
            {
                return false;
            }
            if(line3 != _r.line3 && (line3 == null || _r.line3 == null || !line3.equals(_r.line3)))
            {
                return false;
            }
            if(line4 != _r.line4 && (line4 == null || _r.line4 == null || !line4.equals(_r.line4)))
            {
                return false;
            }
            if(line5 != _r.line5 && (line5 == null || _r.line5 == null || !line5.equals(_r.line5)))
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
        if(line1 != null)
        {
            // With all five lines null the hash stays 0.
            __h = 5 * __h + line1.hashCode();
        }
        if(line2 != null)
        {
            __h = 5 * __h + line2.hashCode();
        }
        if(line3 != null)
        {
            __h = 5 * __h + line3.hashCode();
        }
        if(line4 != null)
        {
            __h = 5 * __h + line4.hashCode();
        }
        if(line5 != null)
        {
            // Because nulls are skipped without a multiply, ("a", null, ...) and (null, "a", ...)
            // hash alike, both giving "a".hashCode(), which is 97.
            __h = 5 * __h + line5.hashCode();
        }
        return __h;
    }
}
