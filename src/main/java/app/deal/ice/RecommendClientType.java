/*
 * Encoded as its ordinal byte: RecommendUserClient 0, RecommendCourierClient 1.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public enum RecommendClientType implements java.io.Serializable {
	RecommendUserClient,
	RecommendCourierClient;
	
	public void writeTo(BasicStream __os) {
		__os.writeByte((byte)ordinal());
	}
}
