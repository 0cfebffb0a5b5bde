package app.deal.ice;

/**
 * Mutable box whose value field carries one NamedId.
 */
public final class NamedIdHolder {
	public NamedId value;
}
