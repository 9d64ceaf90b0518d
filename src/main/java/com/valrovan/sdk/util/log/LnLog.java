package com.valrovan.sdk.util.log;

import android.util.Log;

/** Info log of SDK calls. */
public class LnLog {

	public static void print(String tag, String msg) {
		Log.i(tag, msg);
	}
}
