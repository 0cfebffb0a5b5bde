package app.deal.ice;

/**
 * Holder class for <code>EndResUpTaskResult</code>.
 **/
public final class EndResUpTaskHolder
{
    public EndResUpTaskResult value;
}
