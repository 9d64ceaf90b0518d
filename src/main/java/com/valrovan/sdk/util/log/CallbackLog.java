package com.valrovan.sdk.util.log;

import android.util.Log;

/** Debug log of callbacks. */
public class CallbackLog {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
