/*
 * Outgoing resource descriptor: five strings and a SourceType, written to a BasicStream by writeTo
 * and compared field by field. clone copies references, which is enough because String and enum
 * values are not changed in place.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class ResourceDesc implements java.io.Serializable, Cloneable {
	/**
	 * Wire order is id, url, hash, md5, then sourceType's ordinal byte, then remark. sourceType
	 * must be non-null at this point because its own writeTo is invoked.
	 */
	public void writeTo(BasicStream __stream) {
		__stream.writeString(id);
		__stream.writeString(url);
		__stream.writeString(hash);
		__stream.writeString(md5);
		sourceType.writeTo(__stream);
		__stream.writeString(remark);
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
	 * Fails on the first differing field; each string passes when both are null, the same
	 * reference, or equal by String.equals.
	 */
	public boolean equals(java.lang.Object rhs) {
		if (this == rhs) {
			return true;
		}
		ResourceDesc _r = null;
		try {
			_r = (ResourceDesc)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (id != _r.id && (id == null || _r.id == null || !id.equals(_r.id))) {
				return false;
			}
			if (url != _r.url && (url == null || _r.url == null || !url.equals(_r.url))) {
				return false;
			}
			if (hash != _r.hash && (hash == null || _r.hash == null || !hash.equals(_r.hash))) {
				return false;
			}
			if (md5 != _r.md5 && (md5 == null || _r.md5 == null || !md5.equals(_r.md5))) {
				return false;
			}
			// Enum equality reduces to a reference check; a null sourceType matches only null.
			if (sourceType != _r.sourceType && (sourceType == null || _r.sourceType == null || !sourceType.equals(_r.sourceType))) {
				return false;
			}
			if (remark != _r.remark && (remark == null || _r.remark == null || !remark.equals(_r.remark))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Each non-null field folds in as h = 5*h + its hash. Because nulls are skipped, an object
	 * with only url "a" and one with only md5 "a" both hash to "a".hashCode().
	 */
	public int hashCode() {
		int _h = 0;
		if (id != null) {
			_h = 5 * _h + id.hashCode();
		}
		if (url != null) {
			_h = 5 * _h + url.hashCode();
		}
		if (hash != null) {
			_h = 5 * _h + hash.hashCode();
		}
		if (md5 != null) {
			_h = 5 * _h + md5.hashCode();
		}
		if (sourceType != null) {
			_h = 5 * _h + sourceType.hashCode();
		}
		if (remark != null) {
			_h = 5 * _h + remark.hashCode();
		}
		return _h;
	}
	
	public String id;
	
	public String url;
	
	public String hash;
	
	public String md5;
	
	/**
	 * Serialized as its ordinal byte, so the order of its constants is part of the wire format.
	 */
	public SourceType sourceType;
	
	public String remark;
}
