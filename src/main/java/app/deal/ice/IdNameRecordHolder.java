package app.deal.ice;

/**
 * Holder class for <code>IdNameRecord</code>.
 **/
public final class IdNameRecordHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public IdNameRecord value;
}
