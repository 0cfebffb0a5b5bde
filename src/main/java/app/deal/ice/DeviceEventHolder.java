package app.deal.ice;

/**
 * Holder class for <code>DeviceEventResult</code>.
 **/
public final class DeviceEventHolder
{
    public DeviceEventResult value;
}
