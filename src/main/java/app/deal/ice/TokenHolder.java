package app.deal.ice;

/**
 * Mutable box whose value field carries one Token.
 */
public final class TokenHolder {
	public Token value;
}
