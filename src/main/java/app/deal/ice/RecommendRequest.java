/*
 * Outgoing request of three strings and a client kind. writeTo sends them to a BasicStream, and
 * equals and hashCode compare the same four fields with null-aware checks.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public class RecommendRequest implements java.io.Serializable, Cloneable {
	/**
	 * Writes name, code and description as strings, then kind as its ordinal byte. kind must be
	 * non-null here because its writeTo is called on it, even though equals and hashCode accept a
	 * null kind.
	 */
	public void writeTo(BasicStream __stream) {
		__stream.writeString(name);
		__stream.writeString(code);
		__stream.writeString(description);
		kind.writeTo(__stream);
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
		RecommendRequest _r = null;
		try {
			_r = (RecommendRequest)rhs;
		} catch (ClassCastException ex) {}
		
		if (_r != null) {
			if (name != _r.name && (name == null || _r.name == null || !name.equals(_r.name))) {
				return false;
			}
			if (code != _r.code && (code == null || _r.code == null || !code.equals(_r.code))) {
				return false;
			}
			if (description != _r.description && (description == null || _r.description == null || !description.equals(_r.description))) {
				return false;
			}
			// Enum constants are single instances, so a differing reference means a different
			// kind; null matches only null.
			if (kind != _r.kind && (kind == null || _r.kind == null || !kind.equals(_r.kind))) {
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Null fields are skipped, not counted as zero steps, so an object with all four fields null
	 * hashes to 0; with only kind set it hashes to kind.hashCode().
	 */
	public int hashCode() {
		int _h = 0;
		if (name != null) {
			_h = 5 * _h + name.hashCode();
		}
		if (code != null) {
			_h = 5 * _h + code.hashCode();
		}
		if (description != null) {
			_h = 5 * _h + description.hashCode();
		}
		if (kind != null) {
			_h = 5 * _h + kind.hashCode();
		}
		return _h;
	}
	
	public String name;
	
	public String code;
	
	public String description;
	
	/**
	 * 客户端类型
	 */
	public RecommendClientType kind;
}
