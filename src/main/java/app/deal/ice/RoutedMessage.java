/*
 * Record of three strings and a VerifyType route, written in field order to an Ice stream, with a
 * shallow clone and value equality and hashing.
 */
package app.deal.ice;

import java.io.Serializable;

public class RoutedMessage implements Serializable, Cloneable
{
    public String sender;

    public VerifyType route;

    public String receiver;

    /**
     * A string here, not an int as in ChatMessage; it is written and compared as text.
     */
    public String timestamp;

    /**
     * The order below is the wire layout, and a reader has to take the fields back in the same
     * order.
     */
    public void
    write(IceInternal.BasicStream __os)
    {
        __os.writeString(sender);
        // route writes itself through its own writeTo, so a null route throws NullPointerException
        // after sender is already on the stream.
        route.writeTo(__os);
        __os.writeString(receiver);
        __os.writeString(timestamp);
    }

    /**
     * Shallow: the clone shares the same route object with the original.
     */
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
        RoutedMessage _r = null;
        try
        {
            _r = (RoutedMessage)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(sender != _r.sender && (sender == null || _r.sender == null || !sender.equals(_r.sender)))
            {
                return false;
            }
            // route is compared with its own class's equals.
            if(route != _r.route && (route == null || _r.route == null || !route.equals(_r.route)))
            {
                return false;
            }
            if(receiver != _r.receiver && (receiver == null || _r.receiver == null || !receiver.equals(_r.receiver)))
            {
                return false;
            }
            if(timestamp != _r.timestamp && (timestamp == null || _r.timestamp == null || !timestamp.equals(_r.timestamp)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Starts at 0 and folds each non-null field in as 5*h + x: sender "a" and receiver "b" alone
     * give 97, then 5*97+98 = 583.
     */
    public int
    hashCode()
    {
        int __h = 0;
        if(sender != null)
        {
            __h = 5 * __h + sender.hashCode();
        }
        if(route != null)
        {
            __h = 5 * __h + route.hashCode();
        }
        if(receiver != null)
        {
            __h = 5 * __h + receiver.hashCode();
        }
        if(timestamp != null)
        {
            __h = 5 * __h + timestamp.hashCode();
        }
        return __h;
    }
}
