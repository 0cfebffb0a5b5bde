/*
 * Single-string value that writeTo sends, with clone, equals and hashCode all based on that
 * string.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class MessageData implements java.io.Serializable, Cloneable
{
    public String message;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(message);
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
     * Two instances are equal when both messages are null or the messages are equal by content. A
     * null argument or one of another type gives false, because the cast leaves _r null.
     */
    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        MessageData _r = null;
        try
        {
            _r = (MessageData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(message != _r.message)
            {
                if(message == null || _r.message == null || !message.equals(_r.message))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * A null message hashes to 0. Otherwise 5*0 contributes nothing, and the result equals
     * message.hashCode().
     */
    public int hashCode()
    {
        int __h = 0;
        if(message != null)
        {
            __h = 5 * __h + message.hashCode();
        }
        return __h;
    }
}
