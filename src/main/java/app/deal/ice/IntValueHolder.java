package app.deal.ice;

/**
 * Holder class for <code>IntValue3</code>.
 **/
public final class IntValueHolder
{
    public IntValue3 value;
}
