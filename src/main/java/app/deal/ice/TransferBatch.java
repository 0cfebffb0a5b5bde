/*
 * Batch with an int version, an ExpressDealInfo array and a String array, read from a BasicStream
 * in that order. equals compares the arrays element by element. clone is shallow, so a copy shares
 * both arrays.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class TransferBatch implements java.io.Serializable, Cloneable {
	/**
	 * The version comes first, then the two sequences; their order must match the sender's.
	 */
	public void readFrom(BasicStream __stream) {
		version = __stream.readInt();
		items = ExpressDealInfoSeqHelper.read(__stream);
		names = StringSeqReader.read(__stream);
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
		TransferBatch _r = null;
		try {
			_r = (TransferBatch)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (version != _r.version) {
				return false;
			}
			// A null array equals only a null array, and element comparison uses each element's
			// equals.
			if (!java.util.Arrays.equals(items, _r.items)) {
				return false;
			}
			if (!java.util.Arrays.equals(names, _r.names)) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Folds in version, then non-null items, then non-null names; for example, version 2 with both
	 * arrays null or empty hashes to 2.
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + version;
		if (items != null) {
			for (int __i0 = 0; __i0 < items.length; __i0++) {
				if (items[__i0] != null) {
					_h = 5 * _h + items[__i0].hashCode();
				}
			}
		}
		if (names != null) {
			for (int __i1 = 0; __i1 < names.length; __i1++) {
				if (names[__i1] != null) {
					_h = 5 * _h + names[__i1].hashCode();
				}
			}
		}
		return _h;
	}
	
	public int version;
	
	public ExpressDealInfo[] items;
	
	public String[] names;
}
