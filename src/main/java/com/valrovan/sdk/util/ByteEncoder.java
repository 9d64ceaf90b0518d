package com.valrovan.sdk.util;

import android.util.Base64;

/** Single-line Base64, safe to splice into a javascript: URL. */
public class ByteEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
