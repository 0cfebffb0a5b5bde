/*
 * Mutable box through which a call can hand back a UserIdHolderData.
 */
package app.deal.ice;

public final class UserIdHolder
{
    public UserIdHolderData value;
}
