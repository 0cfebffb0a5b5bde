package app.deal.ice;

/**
 * Holder class for <code>CountRecord</code>.
 **/
public final class CountRecordHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public CountRecord value;
}
