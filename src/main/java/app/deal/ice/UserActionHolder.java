package app.deal.ice;

/**
 * Holder class for <code>UserActionResult</code>.
 **/
public final class UserActionHolder
{
    public UserActionResult value;
}
