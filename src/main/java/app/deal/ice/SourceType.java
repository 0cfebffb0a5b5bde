/*
 * Encoded as its ordinal byte: TypeFromDeal 0, TypeFromScan 1, TypeFromEImport 2.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public enum SourceType implements java.io.Serializable {
	TypeFromDeal,
	TypeFromScan,
	TypeFromEImport;
	
	public void writeTo(BasicStream __os) {
		__os.writeByte((byte)ordinal());
	}
}
