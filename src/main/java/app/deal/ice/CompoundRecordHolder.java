/*
 * Mutable box for one CompoundRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class CompoundRecordHolder
{
    public CompoundRecordHolder()
    {
    }

    public CompoundRecord value;
}
