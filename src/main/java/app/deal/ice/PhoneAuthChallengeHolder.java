package app.deal.ice;

/**
 * Holder class for <code>PhoneAuthChallengeResult</code>.
 **/
public final class PhoneAuthChallengeHolder
{
    public PhoneAuthChallengeResult value;
}
