package com.valrovan.sdk.util;

/** String helpers. */
public class StringUtil {

	/** True for null or "". */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
