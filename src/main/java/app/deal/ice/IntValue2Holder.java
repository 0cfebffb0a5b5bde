package app.deal.ice;

/**
 * Holder class for <code>IntValue2</code>.
 **/
public final class IntValue2Holder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public IntValue2 value;
}
