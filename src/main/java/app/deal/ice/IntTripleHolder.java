package app.deal.ice;

/**
 * Holder class for <code>IntTriple</code>.
 **/
public final class IntTripleHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public IntTriple value;
}
