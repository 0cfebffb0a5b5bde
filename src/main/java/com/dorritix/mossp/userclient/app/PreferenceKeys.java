/*
 * Holds only string constants: the two column names of the configuration table and the upper-case
 * names whose server values the share, notification, web view, order-deadline, GPS and compete
 * screens look up.
 */
package com.dorritix.mossp.userclient.app;

/**
 * Names of the server's configuration values, kept in the systemconfig table and read with
 * BusinessService.getConfigOrDefault; nameKey and valueKey are that table's columns.
 */
public class PreferenceKeys {

	public static final String nameKey = "name";
	public static final String valueKey = "value";

	/**
	 * Lookup goes through a map keyed by these exact strings, so a name must match the server's
	 * spelling and case; a missing or empty value yields the caller's default.
	 */
	public static final String shareIdATitleKey = "SHAREIDATITLE";
	public static final String shareIdAContentKey = "SHAREIDACONTENT";
	public static final String shareIdALinkUrlKey = "SHAREIDALINKURL";
	public static final String lotteryShareIdATitleKey = "LOTTERYSHAREIDATITLE";
	public static final String lotteryShareIdAContentKey = "LOTTERYSHAREIDACONTENT";
	public static final String lotteryShareIdALinkUrlKey = "LOTTERYSHAREIDALINKURL";
	public static final String notifySjrTitleKey = "NOTIFYSJRTITLE";
	public static final String notifySjrContentKey = "NOTIFYSJRCONTENT";
	public static final String notifySjrContentWxKey = "NOTIFYSJRCONTENTWX";
	public static final String notifySjrLinkUrlKey = "NOTIFYSJRLINKURL";
	public static final String webviewHackJsKey = "WEBVIEWHACKJS";
	/**
	 * Values come back as strings, so numeric ones such as this must be parsed by their reader.
	 */
	public static final String webviewLoadTimeoutKey = "WEBVIEWLOADTIMEOUT";
	public static final String sendExpressTooLateKey = "SENDEXPRESSTOOLATE";
	public static final String sendExpressDealLineKey = "SENDEXPRESSDEALLINE";
	public static final String gpsLocateSpanKey = "GPSLOCATESPAN";
	public static final String competeNotifyQualityTimeKey = "COMPETENOTIFYQUALITYTIME";
	public static final String competeTimeoutMsgKey = "COMPETETIMEOUTMSG";
	public static final String competeTimeoutMsgNoQualityKey = "COMPETETIMEOUTMSGNOQUALITY";
}
