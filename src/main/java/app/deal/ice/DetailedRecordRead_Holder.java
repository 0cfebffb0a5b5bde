package app.deal.ice;

/**
 * Holder class for <code>DetailedRecordRead</code>.
 **/
public final class DetailedRecordRead_Holder
{
    public DetailedRecordRead value;
}
