package app.deal.ice;

/**
 * Holder class for <code>AccountInitResult</code>.
 **/
public final class AccountInitHolder
{
    public AccountInitResult value;
}
