/*
 * Request record naming a photo by id, location and size. writeTo marshals it for sending, and
 * clone, equals and hashCode give value semantics over the three fields.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class CourierPhotoRequestData implements java.io.Serializable, Cloneable
{
    public String photoId;

    /**
     * Writes itself to the stream. It is dereferenced in writeTo, so it must be set before sending
     * or a NullPointerException results.
     */
    public ResourceKind photoLocation;

    public int photoSize;

    /**
     * Wire order is the id string, then whatever ResourceKind.writeTo emits, then the int size.
     */
    public void writeTo(BasicStream __os)
    {
        __os.writeString(photoId);
        photoLocation.writeTo(__os);
        __os.writeInt(photoSize);
    }

    /**
     * Shallow copy, so the clone shares the same photoLocation object as the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        CourierPhotoRequestData _r = null;
        try
        {
            _r = (CourierPhotoRequestData)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(photoId != _r.photoId)
            {
                if(photoId == null || _r.photoId == null || !photoId.equals(_r.photoId))
                {
                    return false;
                }
            }
            // Compares by reference first, then by photoLocation.equals, so two null locations
            // count as equal.
            if(photoLocation != _r.photoLocation)
            {
                if(photoLocation == null || _r.photoLocation == null || !photoLocation.equals(_r.photoLocation))
                {
                    return false;
                }
            }
            if(photoSize != _r.photoSize)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Adds photoLocation.hashCode when it is set and skips the step when it is null.
     */
    public int hashCode()
    {
        int __h = 0;
        if(photoId != null)
        {
            __h = 5 * __h + photoId.hashCode();
        }
        if(photoLocation != null)
        {
            __h = 5 * __h + photoLocation.hashCode();
        }
        __h = 5 * __h + photoSize;
        return __h;
    }
}
