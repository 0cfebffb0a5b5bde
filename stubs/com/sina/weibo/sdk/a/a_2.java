// Stand-in for the Sina Weibo SDK's obfuscated access token class (the SDK is not served by any registry).
// Keeps uid (a(String)/b()), token (b(String)/c()) and expiry time in ms (a(long)/d());
// a() tells whether the token is set and not yet expired.
package com.sina.weibo.sdk.a;

public class a_2 {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	public boolean a() {
		return token != null && token.length() > 0 && expiresTime != 0
				&& System.currentTimeMillis() < expiresTime;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String b() {
		return uid;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expiresTime;
	}
}
