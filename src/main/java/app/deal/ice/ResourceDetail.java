/*
 * Outgoing record of seven strings, two doubles and an int. writeTo serializes every field to a
 * BasicStream in declaration order. equals and hashCode walk the same fields in the same order:
 * strings are compared null-aware, and the numbers are compared by value.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class ResourceDetail implements java.io.Serializable, Cloneable {
	/**
	 * Wire order is name, subtitle, label, latitude, longitude, address, level, phone, email,
	 * website. The decoder must follow the same order, so inserting or moving a field changes the
	 * format.
	 */
	public void writeTo(BasicStream __stream) {
		__stream.writeString(name);
		__stream.writeString(subtitle);
		__stream.writeString(label);
		__stream.writeDouble(latitude);
		__stream.writeDouble(longitude);
		__stream.writeString(address);
		// level goes out as a plain int between the address and the contact strings.
		__stream.writeInt(level);
		__stream.writeString(phone);
		__stream.writeString(email);
		__stream.writeString(website);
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
	
	/**
	 * Returns false at the first mismatch; for strings, both-null or the same reference counts as
	 * a match before String.equals is tried.
	 */
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		ResourceDetail _r = null;
		try {
			_r = (ResourceDetail)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (name != _r.name && (name == null || _r.name == null || !name.equals(_r.name))) {
				return false;
			}
			if (subtitle != _r.subtitle && (subtitle == null || _r.subtitle == null || !subtitle.equals(_r.subtitle))) {
				return false;
			}
			if (label != _r.label && (label == null || _r.label == null || !label.equals(_r.label))) {
				return false;
			}
			// The coordinates and level are compared numerically with !=, with no tolerance.
			if (latitude != _r.latitude) {
				return false;
			}
			if (longitude != _r.longitude) {
				return false;
			}
			if (address != _r.address && (address == null || _r.address == null || !address.equals(_r.address))) {
				return false;
			}
			if (level != _r.level) {
				return false;
			}
			if (phone != _r.phone && (phone == null || _r.phone == null || !phone.equals(_r.phone))) {
				return false;
			}
			if (email != _r.email && (email == null || _r.email == null || !email.equals(_r.email))) {
				return false;
			}
			if (website != _r.website && (website == null || _r.website == null || !website.equals(_r.website))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Strings join only when non-null, but both doubles and level always join. An object with
	 * every string null and all numbers zero therefore hashes to 0, and level 1 alone gives 1.
	 */
	public int hashCode() {
		int _h = 0;
		if (name != null) {
			_h = 5 * _h + name.hashCode();
		}
		if (subtitle != null) {
			_h = 5 * _h + subtitle.hashCode();
		}
		if (label != null) {
			_h = 5 * _h + label.hashCode();
		}
		// Only the low 32 bits of each coordinate's bit pattern survive the int cast.
		_h = 5 * _h + (int)java.lang.Double.doubleToLongBits(latitude);
		_h = 5 * _h + (int)java.lang.Double.doubleToLongBits(longitude);
		if (address != null) {
			_h = 5 * _h + address.hashCode();
		}
		_h = 5 * _h + level;
		if (phone != null) {
			_h = 5 * _h + phone.hashCode();
		}
		if (email != null) {
			_h = 5 * _h + email.hashCode();
		}
		if (website != null) {
			_h = 5 * _h + website.hashCode();
		}
		return _h;
	}
	
	public String name;
	
	public String subtitle;
	
	public String label;
	
	public double latitude;
	
	public double longitude;
	
	public String address;
	
	public int level;
	
	public String phone;
	
	public String email;
	
	public String website;
}
