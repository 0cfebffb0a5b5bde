/*
 * Six courier-order states; __read turns one wire byte into a constant.
 */
package app.deal.ice;

public enum ExpressDealStatus implements java.io.Serializable
{
    ExpressDealNotInvited,
    ExpressDealInvited,
    ExpressDealComfirmed,
    ExpressDealFinished,
    ExpressDealCanceledBySys,
    ExpressDealCanceledByUser;

    public static ExpressDealStatus
    __read(IceInternal.BasicStream __is)
    {
        byte __v = __is.readByte(6);
        ExpressDealStatus[] __values = ExpressDealStatus.values();
        // The byte indexes values(), so the declaration order is the encoding: 0 gives
        // ExpressDealNotInvited and 5 gives ExpressDealCanceledByUser.
        return __values[__v];
    }
}
