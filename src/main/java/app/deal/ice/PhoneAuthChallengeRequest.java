package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of applyPhoneAuthChallengeCode: written as phone.
 */
public class PhoneAuthChallengeRequest implements java.io.Serializable
{
    public String phone;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(phone);
    }
}
