/*
 * Outgoing reference made of a name, a code and a nested ChatMessage key. writeTo serializes the
 * two strings, then delegates to the key's own write. equals and hashCode defer to ChatMessage for
 * the key field.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class ResourceRef implements java.io.Serializable, Cloneable {
	/**
	 * The two strings go out before the key, and the decoder must expect that order. key must be
	 * non-null when this runs.
	 */
	public void writeTo(BasicStream __stream) {
		__stream.writeString(name);
		__stream.writeString(code);
		key.write(__stream);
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
		ResourceRef _r = null;
		try {
			_r = (ResourceRef)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (name != _r.name && (name == null || _r.name == null || !name.equals(_r.name))) {
				return false;
			}
			if (code != _r.code && (code == null || _r.code == null || !code.equals(_r.code))) {
				return false;
			}
			// The nested key is compared with ChatMessage's own equals; a null key matches only
			// null.
			if (key != _r.key && (key == null || _r.key == null || !key.equals(_r.key))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * A null key adds nothing; otherwise ChatMessage.hashCode joins last.
	 */
	public int hashCode() {
		int _h = 0;
		if (name != null) {
			_h = 5 * _h + name.hashCode();
		}
		if (code != null) {
			_h = 5 * _h + code.hashCode();
		}
		if (key != null) {
			_h = 5 * _h + key.hashCode();
		}
		return _h;
	}
	
	public String name;
	
	public String code;
	
	/**
	 * Written through its own write(BasicStream) method rather than a writeTo method.
	 */
	public ChatMessage key;
}
