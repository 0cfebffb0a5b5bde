/*
 * Mutable box for one ExtendedComplexRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class ExtendedComplexRecordHolder
{
    public ExtendedComplexRecordHolder()
    {
    }

    public ExtendedComplexRecord value;
}
