/*
 * Int id with a title and summary string, read from a BasicStream. Equality and hashing cover all
 * three fields, and null strings are allowed.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class ResourceEntry implements java.io.Serializable, Cloneable {
	/**
	 * Reads id, title, summary in that order, which must match the encoder.
	 */
	public void readFrom(BasicStream __stream) {
		id = __stream.readInt();
		title = __stream.readString();
		summary = __stream.readString();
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
		ResourceEntry _r = null;
		try {
			_r = (ResourceEntry)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (id != _r.id) {
				return false;
			}
			// Both titles null, or the same reference, counts as equal; otherwise String.equals
			// must agree.
			if (title != _r.title && (title == null || _r.title == null || !title.equals(_r.title))) {
				return false;
			}
			if (summary != _r.summary && (summary == null || _r.summary == null || !summary.equals(_r.summary))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Example: id 1 with both strings null hashes to 1; adding a title t gives 5*1 + t.hashCode().
	 */
	public int hashCode() {
		int _h = 0;
		_h = 5 * _h + id;
		if (title != null) {
			_h = 5 * _h + title.hashCode();
		}
		if (summary != null) {
			_h = 5 * _h + summary.hashCode();
		}
		return _h;
	}
	
	public int id;
	
	public String title;
	
	public String summary;
}
