package app.deal.ice;

/**
 * Holder class for <code>DeviceInfoResult</code>.
 **/
public final class DeviceInfoHolder
{
    public DeviceInfoResult value;
}
