/*
 * Pairs an ExpressDealInfo payload with a string label; both start null and are only stored and
 * returned, with no checks.
 */
package com.dorritix.mossp.userclient.data;

import app.deal.ice.ExpressDealInfo;

public class DealInfoEntry {
	
	private ExpressDealInfo payload;
	private String label;
	
	public ExpressDealInfo getPayload() {
		return payload;
	}
	
	public void setPayload(ExpressDealInfo payload) {
		this.payload = payload;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
	
}
