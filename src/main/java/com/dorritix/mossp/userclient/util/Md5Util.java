/*
 * Returns the MD5 digest of a string as 32 uppercase hex characters, or null if hashing throws,
 * for example on a null argument.
 */
package com.dorritix.mossp.userclient.util;

import java.security.MessageDigest;

public class Md5Util {

	public static String md5(String msgString) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		String str = null;
		try {
			// getBytes uses the platform default charset, so the bytes hashed for non-ASCII text
			// depend on that default.
			byte[] msgBytes = msgString.getBytes();
			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			md5Digest.update(msgBytes);
			byte[] byteDigest = md5Digest.digest();

			int len = byteDigest.length;
			char resultChar[] = new char[2*len];
			int k = 0;

			for (int i = 0; i < len; i++) {
				byte byte0 = byteDigest[i];
				// The byte widens to int with sign extension, so the mask after >>> 4 is what
				// keeps only the high nibble. 0xAB (-85) gives A and then B.
				resultChar[k++] = hexDigits[byte0 >>> 4 & 0x0f];
				resultChar[k++] = hexDigits[byte0 & 0x0f];
			}
			str = new String(resultChar);
			return str;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
