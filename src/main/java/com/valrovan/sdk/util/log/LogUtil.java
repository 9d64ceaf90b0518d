/*
 * Writes debug-level entries with no switch, unlike DebugLog.
 */
package com.valrovan.sdk.util.log;

import android.util.Log;

/** Debug log. */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
