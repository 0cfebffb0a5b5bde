/*
 * Holds one row of the expresscompanyidrule table: ExpressDbHelper builds that table from the
 * three column names here, and the fields pair a company id with a regex rule string.
 */
package com.dorritix.mossp.userclient.data;

public class CompanyIdRule {
	
	public static String idColumn = "_id";
	public static String companyIdColumn = "companyid";
	public static String regexRuleColumn = "regexrule";
	
	private int companyId;
	private String regex;
	
	public int getCompanyId() {
		return companyId;
	}
	
	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}
	
	public void setRegex(String regex) {
		this.regex = regex;
	}
	
	public String getRegex() {
		return regex;
	}
	
}
