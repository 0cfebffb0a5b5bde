package app.deal.ice;

/**
 * Holder class for <code>CodedLabel</code>.
 **/
public final class CodedLabelHolder
{
    public CodedLabel value;
}
