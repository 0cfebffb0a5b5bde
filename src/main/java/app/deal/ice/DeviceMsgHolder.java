package app.deal.ice;

/**
 * Holder class for <code>DeviceMsgResult</code>.
 **/
public final class DeviceMsgHolder
{
    public DeviceMsgResult value;
}
