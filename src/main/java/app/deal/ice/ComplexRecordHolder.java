/*
 * Mutable box for one ComplexRecord, whose public value field starts null.
 */
package app.deal.ice;

public final class ComplexRecordHolder
{
    public ComplexRecordHolder()
    {
    }

    public ComplexRecord value;
}
