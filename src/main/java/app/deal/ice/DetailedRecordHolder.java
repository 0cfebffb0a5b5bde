/*
 * Mutable box for one DetailedRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class DetailedRecordHolder
{
    public DetailedRecordHolder()
    {
    }

    public DetailedRecord value;
}
