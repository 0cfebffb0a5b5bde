package com.dorritix.mossp.userclient.data;

/**
 * One saved sender detail of the online order page (table sendexpressinfo): its kind (key: user
 * name, address or phone), its value and when it was last used.
 */
public class KeyValue {

	public static String idColumn = "_id";
	public static String keyColumn = "type";
	public static String valueColumn = "value";
	public static String timeColumn = "time";

	public static final String userNameKey = "username";
	public static final String addressKey = "address";
	public static final String phoneKey = "phone";

	private String key;
	private String value;
	private String time;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
