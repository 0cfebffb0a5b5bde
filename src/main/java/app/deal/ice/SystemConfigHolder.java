package app.deal.ice;

/**
 * Holder class for <code>SystemConfig</code>.
 **/
public final class SystemConfigHolder
{
    public SystemConfig value;
}
