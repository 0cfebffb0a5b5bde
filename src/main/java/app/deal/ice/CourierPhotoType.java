/*
 * Three photo kinds, each written as its ordinal byte: HEAD is 0, ID 1 and CARD 2, so reordering
 * the constants changes the encoding.
 */
package app.deal.ice;

import IceInternal.BasicStream;

import java.io.Serializable;

public enum CourierPhotoType implements Serializable
{
    CourierPhotoHEAD,
    CourierPhotoID,
    CourierPhotoCARD;

    public void writeTo(BasicStream __os)
    {
        __os.writeByte((byte)ordinal());
    }
}
