/*
 * Decodes the challenge reply from a BasicStream: the 4-byte result code comes first, then the
 * challenge string.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Reply of applyPhoneAuthChallengeCode: read as retCode, challenge.
 */
public class PhoneAuthChallengeResult implements java.io.Serializable
{
    public int retCode;

    public String challenge;

    public void readFrom(BasicStream __is)
    {
        retCode = __is.readInt();
        challenge = __is.readString();
    }
}
