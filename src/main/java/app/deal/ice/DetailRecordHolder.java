/*
 * Mutable holder through which a call can hand back a DetailRecord.
 */
package app.deal.ice;

public final class DetailRecordHolder
{
    public DetailRecord value;
}
