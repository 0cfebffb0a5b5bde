/*
 * Wraps a single int value read from a BasicStream, with equality and hashing on that value alone.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class Token implements java.io.Serializable, Cloneable {
	public void readFrom(BasicStream __stream) {
		value = __stream.readInt();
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
		Token _r = null;
		try {
			_r = (Token)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (value != _r.value) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * The hash equals the value itself, since 5*0 + value; value 7 hashes to 7.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + value;
		return _h;
	}
	
	public int value;
}
