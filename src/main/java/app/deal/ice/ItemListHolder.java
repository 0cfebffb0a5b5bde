package app.deal.ice;

/**
 * Holder class for <code>ItemList</code>.
 **/
public final class ItemListHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public ItemList value;
}
