/*
 * Holds an int id and an array of NamedPair details, filled from a BasicStream. Equality and
 * hashing are by content. clone is shallow, so the copy and the original share one details array.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class ItemCollection implements java.io.Serializable, Cloneable {
	/**
	 * The id comes before the sequence on the wire, so these two reads must stay in this order.
	 */
	public void readFrom(BasicStream __stream) {
		id = __stream.readInt();
		details = NamedPairSeqHelper.read(__stream);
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
		ItemCollection _r = null;
		try {
			_r = (ItemCollection)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (id != _r.id) {
				return false;
			}
			// Element-wise comparison; two null arrays are equal, but a null array and an empty
			// one are not.
			if (!java.util.Arrays.equals(details, _r.details)) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Null elements are skipped, so id 2 with details [null] hashes the same as id 2 with a null
	 * array: 2.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + id;
		if (details != null) {
			for (int __i0 = 0; __i0 < details.length; __i0++) {
				if (details[__i0] != null) {
					_h = 5 * _h + details[__i0].hashCode();
				}
			}
		}
		return _h;
	}
	
	public int id;
	
	public NamedPair[] details;
}
