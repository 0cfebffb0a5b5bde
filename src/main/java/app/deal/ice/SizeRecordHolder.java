package app.deal.ice;

/**
 * Holder class for <code>SizeRecord</code>.
 **/
public final class SizeRecordHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public SizeRecord value;
}
