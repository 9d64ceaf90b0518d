package com.valrovan.fix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persisted record of the downloaded patch in use: its file name, whether it started, and how many
 * starts it has had without starting (tries; -1 = not tried yet). Written with commit(), as a crash
 * may follow.
 */
public class LnPatchState {
	private static final String PREFS = "lnpatch_state";
	private static final String KEY_PATCH = "patch";
	private static final String KEY_OK = "ok";
	private static final String KEY_TRIES = "tries";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static void setPatch(Context context, String patch, int tries) {
		prefs(context).edit().putString(KEY_PATCH, patch).putInt(KEY_TRIES, tries).commit();
	}

	public static void setState(Context context, boolean ok, int tries) {
		prefs(context).edit().putBoolean(KEY_OK, ok).putInt(KEY_TRIES, tries).commit();
	}

	public static String getPatch(Context context) {
		return prefs(context).getString(KEY_PATCH, null);
	}

	public static boolean isOk(Context context) {
		return prefs(context).getBoolean(KEY_OK, false);
	}

	public static int getTries(Context context) {
		return prefs(context).getInt(KEY_TRIES, -1);
	}
}
