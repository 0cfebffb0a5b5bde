package app.deal.ice;

/**
 * Holder class for <code>IntValueAlt</code>.
 **/
public final class IntValueAltHolder
{
    public IntValueAlt value;
}
