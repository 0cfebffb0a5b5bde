package app.deal.ice;

/**
 * Holder class for <code>NestedListRecord</code>.
 **/
public final class NestedListRecordHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public NestedListRecord value;
}
