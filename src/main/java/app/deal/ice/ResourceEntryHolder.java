package app.deal.ice;

/**
 * Mutable box whose value field carries one ResourceEntry.
 */
public final class ResourceEntryHolder {
	public ResourceEntry value;
}
