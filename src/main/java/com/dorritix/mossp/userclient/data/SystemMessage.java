/*
 * Maps one row of the expresssystemmsg table. ExpressDbHelper builds its columns from the
 * constants here, with msgid as the primary key. The unread flag is kept as a string rather than a
 * boolean, and YES and NO give the two values the class offers for it.
 */
package com.dorritix.mossp.userclient.data;

/**
 * 系统消息数据
 */
public class SystemMessage {
	
	public static String msgIdColumn = "msgid";
	public static String msgTimeColumn = "msgtime";
	public static String msgTypeColumn = "msgtype";
	public static String msgContentColumn = "msgcontent";
	public static String msgTitleColumn = "msgtitle";
	/**
	 * The unread column is varchar, so it holds the text of the unread field, such as yes or no
	 * from YES and NO, rather than a number.
	 */
	public static String isUnreadColumn = "isunreadsystemmsg";
	public static String msgStateColumn = "msgstate";
	/**
	 * setUnread accepts any string, and nothing here checks that unread equals YES or NO.
	 */
	public static String YES = "yes";
	public static String NO = "no";
	
	private String msgId;
	private String msgTime;
	private String msgType;
	private String msgContent;
	private String msgTitle;
	private String unread;
	/**
	 * Corresponds to the integer msgstate column; only setState and getState touch it in this
	 * class.
	 */
	private int state;
	
	public String getMsgId() {
		return msgId;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	
	public String getMsgTime() {
		return msgTime;
	}
	
	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
	
	public String getMsgType() {
		return msgType;
	}
	
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	
	public String getMsgContent() {
		return msgContent;
	}
	
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	
	public String getMsgTitle() {
		return msgTitle;
	}
	
	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
	
	public String getUnread() {
		return unread;
	}
	
	public void setUnread(String unread) {
		this.unread = unread;
	}
	
	public int getState() {
		return state;
	}

}
