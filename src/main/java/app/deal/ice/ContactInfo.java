/*
 * Twelve-field contact record that writeTo serializes field by field, in declaration order, onto
 * an Ice stream; equals and hashCode work over the same twelve fields by value. Strings may be
 * null: equals treats two nulls as equal, and hashCode leaves a null string out of the hash
 * entirely. clone is Object's shallow copy, which copies every string reference and primitive into
 * the new record.
 */
package app.deal.ice;

public class ContactInfo implements java.io.Serializable, Cloneable
{
    public String title;

    public String author;

    public String publisher;

    public double latitude;

    public double longitude;

    public String city;

    public int code;

    public String street;

    public String notes;

    public boolean active;

    public int level;

    public boolean verified;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // Write order is the encoding order: strings, doubles, ints and bools go out in exactly
        // this sequence, so reordering these calls changes the bytes produced.
        __os.writeString(title);
        __os.writeString(author);
        __os.writeString(publisher);
        __os.writeDouble(latitude);
        __os.writeDouble(longitude);
        __os.writeString(city);
        __os.writeInt(code);
        __os.writeString(street);
        __os.writeString(notes);
        __os.writeBool(active);
        __os.writeInt(level);
        __os.writeBool(verified);
    }

    public Object
    clone()
    {
        Object o = null;
        try
        {
            // Object.clone copies every field; it does not throw here because the class implements
            // Cloneable.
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
        ContactInfo _r = null;
        try
        {
            _r = (ContactInfo)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // The same reference, including two nulls, passes; otherwise a single null or
            // differing text fails.
            if(title != _r.title && (title == null || _r.title == null || !title.equals(_r.title)))
            {
                return false;
            }
            if(author != _r.author && (author == null || _r.author == null || !author.equals(_r.author)))
            {
                return false;
            }
            if(publisher != _r.publisher && (publisher == null || _r.publisher == null || !publisher.equals(_r.publisher)))
            {
                return false;
            }
            // Doubles are compared with the primitive != operator rather than by bit pattern.
            if(latitude != _r.latitude)
            {
                return false;
            }
            if(longitude != _r.longitude)
            {
                return false;
            }
            if(city != _r.city && (city == null || _r.city == null || !city.equals(_r.city)))
            {
                return false;
            }
            if(code != _r.code)
            {
                return false;
            }
            if(street != _r.street && (street == null || _r.street == null || !street.equals(_r.street)))
            {
                return false;
            }
            if(notes != _r.notes && (notes == null || _r.notes == null || !notes.equals(_r.notes)))
            {
                return false;
            }
            if(active != _r.active)
            {
                return false;
            }
            if(level != _r.level)
            {
                return false;
            }
            if(verified != _r.verified)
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
        if(title != null)
        {
            // Each step multiplies the running hash by 5 before adding the next field's hash,
            // letting int overflow wrap around.
            __h = 5 * __h + title.hashCode();
        }
        if(author != null)
        {
            __h = 5 * __h + author.hashCode();
        }
        if(publisher != null)
        {
            __h = 5 * __h + publisher.hashCode();
        }
        // Only the low 32 bits of the double's bit pattern survive the int cast; for 1.0, whose
        // bits are 0x3FF0000000000000, that adds 0.
        __h = 5 * __h + (int)Double.doubleToLongBits(latitude);
        __h = 5 * __h + (int)Double.doubleToLongBits(longitude);
        if(city != null)
        {
            __h = 5 * __h + city.hashCode();
        }
        __h = 5 * __h + code;
        if(street != null)
        {
            __h = 5 * __h + street.hashCode();
        }
        if(notes != null)
        {
            __h = 5 * __h + notes.hashCode();
        }
        // Booleans add 1 or 0, so a true flag after a running hash h gives 5*h+1.
        __h = 5 * __h + (active ? 1 : 0);
        __h = 5 * __h + level;
        __h = 5 * __h + (verified ? 1 : 0);
        return __h;
    }
}
