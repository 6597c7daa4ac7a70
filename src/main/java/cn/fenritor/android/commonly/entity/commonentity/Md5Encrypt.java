/*
 * Hashes text's UTF-8 bytes with MD5 into 32 lowercase hex characters, and rethrows any failure as
 * an unchecked exception.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.security.MessageDigest;

/**
 * 描述 :MD5加密<br/>
 */
public class Md5Encrypt {

	/**
	 * 文字(UTF-8)的MD5,小写十六进制
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes at two digits, so -1 prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
