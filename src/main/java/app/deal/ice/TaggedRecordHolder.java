/*
 * Mutable box for one TaggedRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class TaggedRecordHolder
{
    public TaggedRecordHolder()
    {
    }

    public TaggedRecord value;
}
