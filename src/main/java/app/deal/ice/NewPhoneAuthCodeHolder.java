package app.deal.ice;

/**
 * Holder class for <code>NewPhoneAuthCodeResult</code>.
 **/
public final class NewPhoneAuthCodeHolder
{
    public NewPhoneAuthCodeResult value;
}
