/*
 * Mutable box whose value field carries one IntRange.
 */
package app.deal.ice;

public final class IntRangeHolder
{
    public IntRange value;
}
