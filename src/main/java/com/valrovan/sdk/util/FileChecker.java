package com.valrovan.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** File MD5 checks. */
public class FileChecker {

	/** True when the file exists and its MD5 (hex) equals md5, ignoring case. */
	public static boolean checkMd5(File file, String md5) {
		String actual = md5(file);
		return actual != null && actual.equalsIgnoreCase(md5);
	}

	/** Lowercase hex MD5 of the file, or null when it cannot be read. */
	static String md5(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				digest.update(buf, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
