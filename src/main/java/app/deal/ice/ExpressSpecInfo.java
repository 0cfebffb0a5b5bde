/*
 * Holds one entry of a specification list as public fields, filled from an Ice stream by __read.
 * The options array is decoded by StringSeqReader. clone, equals and hashCode treat the entry as a
 * value compared field by field.
 */
package app.deal.ice;

/**
 * 快递规格清单。
 **/
public class ExpressSpecInfo implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * 数量。
     **/
    public int quantity;

    /**
     * 名称。
     **/
    public String specName;

    /**
     * 编码。
     **/
    public String specCode;

    /**
     * 单位名称。
     **/
    public String specUnit;

    /**
     * 备注信息。
     **/
    public String specRemark;

    /**
     * 价格。
     **/
    public int specValue;

    /**
     * 规格选填项。
     **/
    public String[] specOptions;

    /**
     * Reads in declaration order. The two ints surround the four strings, so reordering these
     * reads breaks the decoding of everything after them, including the options.
     */
    public void
    __read(IceInternal.BasicStream __is)
    {
        this.quantity = __is.readInt();
        this.specName = __is.readString();
        this.specCode = __is.readString();
        this.specUnit = __is.readString();
        this.specRemark = __is.readString();
        this.specValue = __is.readInt();
        this.specOptions = StringSeqReader.read(__is);
    }

    public java.lang.Object
    clone()
    {
        java.lang.Object o = null;
        try
        {
            // Shallow copy: the clone shares the same specOptions array, so writing an element
            // through one instance is visible through the other. The strings themselves cannot
            // change.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean
    equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        ExpressSpecInfo _r = null;
        try
        {
            _r = (ExpressSpecInfo)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(quantity != _r.quantity)
            {
                return false;
            }
            if(specName != _r.specName && (specName == null || _r.specName == null || !specName.equals(_r.specName)))
            {
                return false;
            }
            if(specCode != _r.specCode && (specCode == null || _r.specCode == null || !specCode.equals(_r.specCode)))
            {
                return false;
            }
            if(specUnit != _r.specUnit && (specUnit == null || _r.specUnit == null || !specUnit.equals(_r.specUnit)))
            {
                return false;
            }
            if(specRemark != _r.specRemark && (specRemark == null || _r.specRemark == null || !specRemark.equals(_r.specRemark)))
            {
                return false;
            }
            if(specValue != _r.specValue)
            {
                return false;
            }
            // Arrays.equals compares lengths and then the elements with equals. Two null arrays
            // are equal, but a null array and an empty one are not.
            if(!java.util.Arrays.equals(specOptions, _r.specOptions))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int
    hashCode()
    {
        int __h = 0;
        __h = 5 * __h + quantity;
        if(specName != null)
        {
            __h = 5 * __h + specName.hashCode();
        }
        if(specCode != null)
        {
            __h = 5 * __h + specCode.hashCode();
        }
        if(specUnit != null)
        {
            __h = 5 * __h + specUnit.hashCode();
        }
        if(specRemark != null)
        {
            __h = 5 * __h + specRemark.hashCode();
        }
        __h = 5 * __h + specValue;
        // Null elements are skipped, so ["a", null] and [null, "a"] both add just "a".hashCode().
        // A null array and an empty one add nothing.
        if(specOptions != null)
        {
            for(int __i0 = 0; __i0 < specOptions.length; __i0++)
            {
                if(specOptions[__i0] != null)
                {
                    __h = 5 * __h + specOptions[__i0].hashCode();
                }
            }
        }
        return __h;
    }
}
