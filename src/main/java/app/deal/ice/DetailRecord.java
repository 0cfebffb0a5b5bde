/*
 * Record of an int code, a double amount and six strings, decoded from an Ice stream, with a
 * shallow clone and field-wise equality and hashing.
 */
package app.deal.ice;

import java.io.Serializable;

public class DetailRecord implements Serializable, Cloneable {
    public int code;

    public String title;

    public String subtitle;

    public double amount;

    public String note;

    public String owner;

    public String source;

    public String tag;

    /**
     * Fields are read in arrival order: code, title, subtitle, amount, note, owner, source, tag.
     * Swapping any two lines misreads every field after them.
     */
    public void readFrom(IceInternal.BasicStream __is) {
        code = __is.readInt();
        title = __is.readString();
        subtitle = __is.readString();
        amount = __is.readDouble();
        note = __is.readString();
        owner = __is.readString();
        source = __is.readString();
        tag = __is.readString();
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Strings match when both are null or equal; a rhs that is null or of another class gives
     * false.
     */
    public boolean equals(java.lang.Object rhs) {
        if (this == rhs) {
            return true;
        }
        DetailRecord _r = null;
        try {
            _r = (DetailRecord) rhs;
        } catch (ClassCastException ex) {
        }

        if (_r != null) {
            if (code != _r.code) {
                return false;
            }
            if (title != _r.title && (title == null || _r.title == null || !title.equals(_r.title))) {
                return false;
            }
            if (subtitle != _r.subtitle && (subtitle == null || _r.subtitle == null || !subtitle.equals(_r.subtitle))) {
                return false;
            }
            // The exact primitive comparison has no tolerance, so an amount of 0.1+0.2 differs
            // from one of 0.3.
            if (amount != _r.amount) {
                return false;
            }
            if (note != _r.note && (note == null || _r.note == null || !note.equals(_r.note))) {
                return false;
            }
            if (owner != _r.owner && (owner == null || _r.owner == null || !owner.equals(_r.owner))) {
                return false;
            }
            if (source != _r.source && (source == null || _r.source == null || !source.equals(_r.source))) {
                return false;
            }
            if (tag != _r.tag && (tag == null || _r.tag == null || !tag.equals(_r.tag))) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts at 0, folds each field in as 5*h + x and skips null strings, so with equal code and
     * amount, a record holding only title "x" hashes the same as one holding only subtitle "x".
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + code;
        if (title != null) {
            __h = 5 * __h + title.hashCode();
        }
        if (subtitle != null) {
            __h = 5 * __h + subtitle.hashCode();
        }
        // Only the low 32 bits of the double's bit pattern are kept: 1.0 is 0x3FF0000000000000,
        // whose low half is 0, so it adds nothing.
        __h = 5 * __h + (int) Double.doubleToLongBits(amount);
        if (note != null) {
            __h = 5 * __h + note.hashCode();
        }
        if (owner != null) {
            __h = 5 * __h + owner.hashCode();
        }
        if (source != null) {
            __h = 5 * __h + source.hashCode();
        }
        if (tag != null) {
            __h = 5 * __h + tag.hashCode();
        }
        return __h;
    }

}
