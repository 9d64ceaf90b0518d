package com.valrovan.sdk.util.log;

import android.util.Log;

/** Debug log of callbacks. */
public class Log2 {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
