/*
 * Int id plus a string label, read from a BasicStream. Equality and hashing use both fields, and a
 * null label is handled without exceptions.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class NamedId implements java.io.Serializable, Cloneable {
	/**
	 * Reads id first, then label, matching the wire order.
	 */
	public void readFrom(BasicStream __stream) {
		id = __stream.readInt();
		label = __stream.readString();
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
		NamedId _r = null;
		try {
			_r = (NamedId)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (id != _r.id) {
				return false;
			}
			// A null label equals only a null label; otherwise String.equals decides.
			if (label != _r.label && (label == null || _r.label == null || !label.equals(_r.label))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * A null label adds nothing, so id 4 with a null label hashes to 4.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + id;
		if (label != null) {
			_h = 5 * _h + label.hashCode();
		}
		return _h;
	}
	
	public int id;
	
	public String label;
}
