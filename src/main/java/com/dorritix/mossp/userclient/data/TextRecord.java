/*
 * Holds four separate strings named only by their position; each starts null and is stored and
 * returned as given, with no checks and no link between them.
 */
package com.dorritix.mossp.userclient.data;

public class TextRecord {
	
	private String first;
	private String second;
	private String third;
	private String fourth;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
	
}
