package app.deal.ice;

/**
 * Holder class for <code>IdValue</code>.
 **/
public final class IdValueHolder
{
    public IdValue ref;
}
