/*
 * Reads seven fields from an Ice input stream in the fixed order id, name, kind, rank, tag, score,
 * level, and compares, hashes and copies records by those values. equals returns false at the
 * first field that differs, and hashCode folds the same fields in the same order.
 */
package app.deal.ice;

public class DetailedRecord implements java.io.Serializable, Cloneable
{
    public int id;

    public String name;

    public String kind;

    public int rank;

    public String tag;

    public double score;

    public int level;

    public void
    readFrom(IceInternal.BasicStream __is)
    {
        this.id = __is.readInt();
        this.name = __is.readString();
        this.kind = __is.readString();
        this.rank = __is.readInt();
        this.tag = __is.readString();
        // score sits between tag and level on the stream; reading it elsewhere would shift every
        // later value.
        this.score = __is.readDouble();
        this.level = __is.readInt();
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // All fields are ints, a double or immutable strings, so the shallow copy from
            // Object.clone stands apart from this record.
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
        DetailedRecord _r = null;
        try
        {
            _r = (DetailedRecord)rhs;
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
            // Strings match when both are null or equal by content; null against a non-null string
            // is a mismatch.
            if(name != _r.name && (name == null || _r.name == null || !name.equals(_r.name)))
            {
                return false;
            }
            if(kind != _r.kind && (kind == null || _r.kind == null || !kind.equals(_r.kind)))
            {
                return false;
            }
            if(rank != _r.rank)
            {
                return false;
            }
            if(tag != _r.tag && (tag == null || _r.tag == null || !tag.equals(_r.tag)))
            {
                return false;
            }
            if(score != _r.score)
            {
                return false;
            }
            if(level != _r.level)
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
        __h = 5 * __h + id;
        if(name != null)
        {
            __h = 5 * __h + name.hashCode();
        }
        if(kind != null)
        {
            __h = 5 * __h + kind.hashCode();
        }
        __h = 5 * __h + rank;
        if(tag != null)
        {
            __h = 5 * __h + tag.hashCode();
        }
        // Only the low 32 bits of the double's bit pattern are kept, so a score of 1.0, whose
        // pattern is 0x3FF0000000000000, adds a term of 0.
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(score);
        __h = 5 * __h + level;
        return __h;
    }
}
