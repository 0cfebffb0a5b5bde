/*
 * Holds one courier order as a flat record of strings, doubles, ints and an ExpressDealStatus.
 * __read fills it from an Ice BasicStream one field at a time, and ExpressDealInfoSeqHelper calls
 * it once for each array element. The instances share no state, and every field is public and
 * mutable, so callers read and set the fields directly. clone gives a field-for-field copy, equals
 * compares all fields, and hashCode mixes in all of them but the last two.
 */
package app.deal.ice;

/**
 * 快递订单信息。
 **/
public class ExpressDealInfo implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * 订单ID。
     **/
    public String orderId;

    /**
     * 快递公司名称。
     **/
    public String companyName;

    /**
     * 快递公司代码。
     **/
    public String companyCode;

    /**
     * 快递员名称。
     **/
    public String positionName;

    /**
     * 备注信息。
     **/
    public String remark;

    /**
     * 订单价格。
     **/
    public double price;

    /**
     * 包裹重量。
     **/
    public double weight;

    /**
     * 数量。
     **/
    public int quantity;

    /**
     * 状态码。
     **/
    public int statusCode;

    /**
     * 寄件人姓名。
     **/
    public String senderName;

    /**
     * 寄件人电话。
     **/
    public String senderPhone;

    /**
     * 寄件人地址。
     **/
    public String senderAddress;

    /**
     * 收件人姓名。
     **/
    public String receiverName;

    /**
     * 收件人电话。
     **/
    public String receiverPhone;

    /**
     * 收件人地址。
     **/
    public String receiverAddress;

    /**
     * 邮政编码。
     **/
    public String postcode;

    /**
     * 电子邮箱。
     **/
    public String email;

    /**
     * 纬度。
     **/
    public double latitude;

    /**
     * 经度。
     **/
    public double longitude;

    /**
     * 订单备注信息。
     **/
    public String note;

    /**
     * 快递订单状态。
     **/
    public ExpressDealStatus status;

    /**
     * 下单时间。
     **/
    public String createTime;

    /**
     * 更新时间。
     **/
    public String updateTime;

    /**
     * The courier's chat greeting and the payment's extra information: sent after updateTime.
     **/
    public String chatInfo;

    public String extraInfo;

    /**
     * Decodes the fields in exactly the order they are declared, which must be the order the
     * sender wrote them. The stream carries no field names, so swapping two reads of the same type
     * silently swaps their values, and swapping reads of different types misreads every later
     * field. It writes straight into this object and overwrites whatever it held.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        this.orderId = __is.readString();
        this.companyName = __is.readString();
        this.companyCode = __is.readString();
        this.positionName = __is.readString();
        this.remark = __is.readString();
        this.price = __is.readDouble();
        this.weight = __is.readDouble();
        this.quantity = __is.readInt();
        this.statusCode = __is.readInt();
        this.senderName = __is.readString();
        this.senderPhone = __is.readString();
        this.senderAddress = __is.readString();
        this.receiverName = __is.readString();
        this.receiverPhone = __is.readString();
        this.receiverAddress = __is.readString();
        this.postcode = __is.readString();
        this.email = __is.readString();
        this.latitude = __is.readDouble();
        this.longitude = __is.readDouble();
        this.note = __is.readString();
        // Hands off to the enum's own reader, which maps one byte to a constant through values().
        // The result is therefore never null: it is a real constant, or the read throws.
        this.status = ExpressDealStatus.__read(__is);
        this.createTime = __is.readString();
        this.updateTime = __is.readString();
        this.chatInfo = __is.readString();
        this.extraInfo = __is.readString();
    }

    /**
     * Relies on Object.clone, which makes a shallow copy. Every field is a primitive, a String or
     * an enum constant, and none of these can be changed in place, so the copy behaves as fully
     * independent of the original.
     */
    public java.lang.Object
    clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so super.clone does not throw. If assertions were
            // disabled and this branch were ever reached, the method would return null.
            assert false; // impossible
        }
        return o;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference. All
     * 25 fields take part, including chatInfo and extraInfo.
     */
    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        ExpressDealInfo _r = null;
        try
        {
            // A null rhs casts to null without error. An object of another type throws, and the
            // exception is swallowed. Both cases leave _r null and end in false. A subclass
            // instance passes the cast and is compared on these fields alone.
            _r = (ExpressDealInfo)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // The same reference, or both null, counts as equal. If only one side is null, the
            // values differ; otherwise String.equals decides. Example: orderId "A1" against a
            // separately built "A1" is equal, while "A1" against null is not. Every string field
            // below follows this pattern.
            if(orderId != _r.orderId && (orderId == null || _r.orderId == null || !orderId.equals(_r.orderId)))
            {
                return false;
            }
            if(companyName != _r.companyName && (companyName == null || _r.companyName == null || !companyName.equals(_r.companyName)))
            {
                return false;
            }
            if(companyCode != _r.companyCode && (companyCode == null || _r.companyCode == null || !companyCode.equals(_r.companyCode)))
            {
                return false;
            }
            if(positionName != _r.positionName && (positionName == null || _r.positionName == null || !positionName.equals(_r.positionName)))
            {
                return false;
            }
            if(remark != _r.remark && (remark == null || _r.remark == null || !remark.equals(_r.remark)))
            {
                return false;
            }
            // Doubles are compared with plain !=, with no tolerance, so 1.0 and 1.0000001 count as
            // different.
            if(price != _r.price)
            {
                return false;
            }
            if(weight != _r.weight)
            {
                return false;
            }
            if(quantity != _r.quantity)
            {
                return false;
            }
            if(statusCode != _r.statusCode)
            {
                return false;
            }
            if(senderName != _r.senderName && (senderName == null || _r.senderName == null || !senderName.equals(_r.senderName)))
            {
                return false;
            }
            if(senderPhone != _r.senderPhone && (senderPhone == null || _r.senderPhone == null || !senderPhone.equals(_r.senderPhone)))
            {
                return false;
            }
            if(senderAddress != _r.senderAddress && (senderAddress == null || _r.senderAddress == null || !senderAddress.equals(_r.senderAddress)))
            {
                return false;
            }
            if(receiverName != _r.receiverName && (receiverName == null || _r.receiverName == null || !receiverName.equals(_r.receiverName)))
            {
                return false;
            }
            if(receiverPhone != _r.receiverPhone && (receiverPhone == null || _r.receiverPhone == null || !receiverPhone.equals(_r.receiverPhone)))
            {
                return false;
            }
            if(receiverAddress != _r.receiverAddress && (receiverAddress == null || _r.receiverAddress == null || !receiverAddress.equals(_r.receiverAddress)))
            {
                return false;
            }
            if(postcode != _r.postcode && (postcode == null || _r.postcode == null || !postcode.equals(_r.postcode)))
            {
                return false;
            }
            if(email != _r.email && (email == null || _r.email == null || !email.equals(_r.email)))
            {
                return false;
            }
            if(latitude != _r.latitude)
            {
                return false;
            }
            if(longitude != _r.longitude)
            {
                return false;
            }
            if(note != _r.note && (note == null || _r.note == null || !note.equals(_r.note)))
            {
                return false;
            }
            // status is an enum, so equals here amounts to identity. The null checks still let two
            // records with no status match.
            if(status != _r.status && (status == null || _r.status == null || !status.equals(_r.status)))
            {
                return false;
            }
            if(createTime != _r.createTime && (createTime == null || _r.createTime == null || !createTime.equals(_r.createTime)))
            {
                return false;
            }
            if(updateTime != _r.updateTime && (updateTime == null || _r.updateTime == null || !updateTime.equals(_r.updateTime)))
            {
                return false;
            }
            if(chatInfo != _r.chatInfo && (chatInfo == null || _r.chatInfo == null || !chatInfo.equals(_r.chatInfo)))
            {
                return false;
            }
            if(extraInfo != _r.extraInfo && (extraInfo == null || _r.extraInfo == null || !extraInfo.equals(_r.extraInfo)))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Hashes the fields that equals compares, except chatInfo and extraInfo. Null strings are
     * skipped rather than counted, so ("a", null) and (null, "a") in orderId and companyName both
     * hash to "a".hashCode().
     */
    public int
    hashCode()
    {
        // Starts at 0, and for each field it includes, multiplies by 5 and adds that field's hash.
        // int overflow wraps silently, and because of the multiplication the order of the fields
        // changes the result.
        int __h = 0;
        if(orderId != null)
        {
            __h = 5 * __h + orderId.hashCode();
        }
        if(companyName != null)
        {
            __h = 5 * __h + companyName.hashCode();
        }
        if(companyCode != null)
        {
            __h = 5 * __h + companyCode.hashCode();
        }
        if(positionName != null)
        {
            __h = 5 * __h + positionName.hashCode();
        }
        if(remark != null)
        {
            __h = 5 * __h + remark.hashCode();
        }
        // The int cast keeps only the low 32 bits of the double's bit pattern. Example: 1.0 is
        // 0x3FF0000000000000 and 2.0 is 0x4000000000000000, and the low half of both is 0. So a
        // price of 1.0 and a price of 2.0 add the same amount to the hash.
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(price);
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(weight);
        // Primitive fields are always mixed in, even when they are zero, unlike the strings, which
        // are skipped when null.
        __h = 5 * __h + quantity;
        __h = 5 * __h + statusCode;
        if(senderName != null)
        {
            __h = 5 * __h + senderName.hashCode();
        }
        if(senderPhone != null)
        {
            __h = 5 * __h + senderPhone.hashCode();
        }
        if(senderAddress != null)
        {
            __h = 5 * __h + senderAddress.hashCode();
        }
        if(receiverName != null)
        {
            __h = 5 * __h + receiverName.hashCode();
        }
        if(receiverPhone != null)
        {
            __h = 5 * __h + receiverPhone.hashCode();
        }
        if(receiverAddress != null)
        {
            __h = 5 * __h + receiverAddress.hashCode();
        }
        if(postcode != null)
        {
            __h = 5 * __h + postcode.hashCode();
        }
        if(email != null)
        {
            __h = 5 * __h + email.hashCode();
        }
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(latitude);
        __h = 5 * __h + (int)java.lang.Double.doubleToLongBits(longitude);
        if(note != null)
        {
            __h = 5 * __h + note.hashCode();
        }
        // An enum's hashCode is the identity hash, so this part of the hash changes from one JVM
        // run to the next. The result is only meaningful inside one process.
        if(status != null)
        {
            __h = 5 * __h + status.hashCode();
        }
        if(createTime != null)
        {
            __h = 5 * __h + createTime.hashCode();
        }
        if(updateTime != null)
        {
            __h = 5 * __h + updateTime.hashCode();
        }
        return __h;
    }
}
