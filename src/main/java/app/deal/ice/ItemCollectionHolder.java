/*
 * Mutable box whose value field carries one ItemCollection.
 */
package app.deal.ice;

public final class ItemCollectionHolder {
	public ItemCollection value;
}
