package app.deal.ice;

/**
 * Holder class for <code>DownResResult</code>.
 **/
public final class DownResHolder
{
    public DownResResult value;
}
