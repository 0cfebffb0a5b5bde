/*
 * Code-and-text pair decoded from an Ice stream, the int first and then the string, with a shallow
 * clone and field-wise equality.
 */
package app.deal.ice;

import java.io.Serializable;

public class CodeText implements Serializable, Cloneable {
    public int code;

    public String text;

    public void readFrom(IceInternal.BasicStream __is) {
        code = __is.readInt();
        text = __is.readString();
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
     * A null rhs or one of another type gives false; the texts match when both are null or equal.
     */
    public boolean equals(java.lang.Object rhs) {
        if (this == rhs) {
            return true;
        }
        CodeText _r = null;
        try {
            _r = (CodeText) rhs;
        } catch (ClassCastException ex) {
        }

        if (_r != null) {
            if (code != _r.code) {
                return false;
            }
            if (text != _r.text && (text == null || _r.text == null || !text.equals(_r.text))) {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts at 0, folds each field in as 5*h + x and skips a null text: code 3 with text "a"
     * gives 5*0+3 = 3, then 5*3+97 = 112.
     */
    public int hashCode() {
        int __h = 0;
        __h = 5 * __h + code;
        if (text != null) {
            __h = 5 * __h + text.hashCode();
        }
        return __h;
    }

}
