/*
 * Mutable holder through which a call can hand back a CountedList.
 */
package app.deal.ice;

public final class CountedListHolder
{
    public CountedList value;
}
