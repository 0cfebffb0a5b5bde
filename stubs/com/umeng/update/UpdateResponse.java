// Stand-in for the Umeng update SDK's UpdateResponse (the SDK is not served by any registry).
// Details of a found update; the stand-in agent never finds one, so it never makes one.
package com.umeng.update;

public class UpdateResponse {
	public String version;
}
