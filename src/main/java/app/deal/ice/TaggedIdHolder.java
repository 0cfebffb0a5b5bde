package app.deal.ice;

/**
 * Mutable box whose value field carries one TaggedId.
 */
public final class TaggedIdHolder {
	public TaggedId value;
}
