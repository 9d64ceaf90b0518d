/*
 * Gates all of its debug output on one static switch; the title and map overloads format the text
 * and then funnel into log(tag, msg).
 */
package com.valrovan.sdk.util.log;

import android.util.Log;

import java.util.Map;

/** Debug logging; every method is silent unless enabled. */
public class DebugLog {

	/**
	 * Read on every call and false by default, so nothing is logged until code sets it.
	 */
	public static boolean enabled = false;

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void log(String tag, String title, String msg) {
		log(tag, title + ": " + msg);
	}

	public static void log(String tag, String title, Map<String, String> map) {
		printMap(tag, title, map);
	}

	public static void print(String tag, String msg) {
		log(tag, msg);
	}

	public static void printMap(String tag, String title, Map<String, String> map) {
		log(tag, title + ": " + map);
	}
}
