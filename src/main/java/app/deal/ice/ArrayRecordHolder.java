/*
 * Mutable box for one ArrayRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class ArrayRecordHolder
{
    public ArrayRecordHolder()
    {
    }

    public ArrayRecord value;
}
