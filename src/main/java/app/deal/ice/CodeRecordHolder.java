package app.deal.ice;

/**
 * Holder class for <code>CodeRecord</code>.
 **/
public final class CodeRecordHolder
{
    /**
     * value starts null and is held by reference, never copied.
     */
    public CodeRecord value;
}
