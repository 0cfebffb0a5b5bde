/*
 * Encoded as its ordinal byte: VoiceRes 0, PictureRes 1.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public enum ResourceKind implements java.io.Serializable {
	// 语音
	VoiceRes,
	// 图片
	PictureRes;
	
	public void writeTo(BasicStream __os) {
		__os.writeByte((byte)ordinal());
	}
}
