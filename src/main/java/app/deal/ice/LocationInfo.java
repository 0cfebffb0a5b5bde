/*
 * Record of an index, a latitude/longitude pair and two strings. writeTo serializes it to a
 * BasicStream, and equals and hashCode visit the same fields in the same order. There is no reader
 * here, only the writer.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class LocationInfo implements java.io.Serializable, Cloneable {
	/**
	 * Writes index, latitude, longitude, address and description in that order; the decoder must
	 * read them in the same order, so moving a line changes the wire format.
	 */
	public void writeTo(BasicStream __stream) {
		__stream.writeInt(index);
		__stream.writeDouble(latitude);
		__stream.writeDouble(longitude);
		__stream.writeString(address);
		__stream.writeString(description);
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}
	
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		LocationInfo _r = null;
		try {
			_r = (LocationInfo)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (index != _r.index) {
				return false;
			}
			// Doubles are compared by value with != rather than by bit pattern.
			if (latitude != _r.latitude) {
				return false;
			}
			if (longitude != _r.longitude) {
				return false;
			}
			// Strings match when they are the same reference, both null, or equal by
			// String.equals; one null and one non-null fails.
			if (address != _r.address && (address == null || _r.address == null || !address.equals(_r.address))) {
				return false;
			}
			if (description != _r.description && (description == null || _r.description == null || !description.equals(_r.description))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + index;
		// The cast keeps only the low 32 bits of the double's bit pattern; for 1.0 those bits are
		// all zero, so this step adds only 5*h.
		_h = 5 * _h + (int)java.lang.Double.doubleToLongBits(latitude);
		_h = 5 * _h + (int)java.lang.Double.doubleToLongBits(longitude);
		if (address != null) {
			_h = 5 * _h + address.hashCode();
		}
		if (description != null) {
			_h = 5 * _h + description.hashCode();
		}
		return _h;
	}
	
	public int index;
	
	public double latitude;
	
	public double longitude;
	
	public String address;
	
	public String description;
}
