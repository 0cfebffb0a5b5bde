/*
 * Holds an int id and an array of ExpressSpecInfo values. readFrom fills both from an Ice
 * BasicStream, and equals and hashCode compare by content. clone is shallow, so a copy shares the
 * same entries array.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class GroupList implements java.io.Serializable, Cloneable {
	/**
	 * Reads id first and then the sequence; this order must match the sender's encoding.
	 */
	public void readFrom(BasicStream __stream) {
		id = __stream.readInt();
		entries = ExpressSpecInfoSeqHelper.read(__stream);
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
		GroupList _r = null;
		try {
			_r = (GroupList)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (id != _r.id) {
				return false;
			}
			// Arrays.equals compares element by element, and a null array matches only another
			// null array.
			if (!java.util.Arrays.equals(entries, _r.entries)) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Folds in id, then each non-null entry, as h = 5*h + value; for example, id 3 with a null or
	 * empty array hashes to 3.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + id;
		if (entries != null) {
			for (int __i0 = 0; __i0 < entries.length; __i0++) {
				if (entries[__i0] != null) {
					_h = 5 * _h + entries[__i0].hashCode();
				}
			}
		}
		return _h;
	}
	
	public int id;
	
	public ExpressSpecInfo[] entries;
}
