/*
 * Marshals a user action update as three consecutive strings. The server reads them by position,
 * so the order in writeTo must not change.
 */
package app.deal.ice;

import IceInternal.BasicStream;

/**
 * Request of updateUserAction: written as userId, addressApi, addCourierApi.
 */
public class UserActionRequest implements java.io.Serializable
{
    public String userId;

    public String addressApi;

    public String addCourierApi;

    public void writeTo(BasicStream __os)
    {
        __os.writeString(userId);
        __os.writeString(addressApi);
        __os.writeString(addCourierApi);
    }
}
