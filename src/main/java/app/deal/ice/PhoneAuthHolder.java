/*
 * Mutable box through which a call can hand back a PhoneAuthData.
 */
package app.deal.ice;

public final class PhoneAuthHolder
{
    public PhoneAuthData value;
}
