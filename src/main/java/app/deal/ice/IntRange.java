/*
 * Pair of ints read from a BasicStream, start first and then end, with field-by-field equality and
 * hashing.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class IntRange implements java.io.Serializable, Cloneable {
	public void readFrom(BasicStream __stream) {
		start = __stream.readInt();
		end = __stream.readInt();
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
	 * A null or non-IntRange argument leaves _r null because the failed cast is swallowed, so the
	 * result is false.
	 */
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		IntRange _r = null;
		try {
			_r = (IntRange)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (start != _r.start) {
				return false;
			}
			if (end != _r.end) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Example: start 2 and end 3 give 5*0+2 = 2, then 5*2+3 = 13.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + start;
		_h = 5 * _h + end;
		return _h;
	}
	
	public int start;
	
	public int end;
}
