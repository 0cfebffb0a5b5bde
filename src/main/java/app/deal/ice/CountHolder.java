/*
 * Mutable box whose value field lets a call hand back a CountData.
 */
package app.deal.ice;

public final class CountHolder
{
    public CountData value;
}
