/*
 * Mutable holder through which a call can hand back an IntValue.
 */
package app.deal.ice;

public final class ValueHolder
{
    public IntValue value;
}
