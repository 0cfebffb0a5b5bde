package app.deal.ice;

/**
 * Verification type, written to the stream as its ordinal.
 **/
public enum VerifyType implements java.io.Serializable
{
    UserPhoneRegVerify,
    UserPhoneChangeVerify,
    CourierPhoneRegVerify,
    CourierResetPassword;

    public void
    writeTo(IceInternal.BasicStream __os)
    {
        // Sent as the ordinal 0..3, so reordering the constants changes the wire value.
        __os.writeByte((byte) ordinal());
    }

}
