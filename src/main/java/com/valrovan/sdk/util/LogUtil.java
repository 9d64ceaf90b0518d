/*
 * Gives one Logger that is reachable under two names; its debug output obeys the DebugLog switch,
 * while error output is always written.
 */
package com.valrovan.sdk.util;

import android.util.Log;

import java.util.Map;

/** Logging facade: LogUtil.logger.error/debug and LogUtil.debug.log. */
public class LogUtil {

	public static final Logger logger = new Logger();

	/**
	 * The same object as logger, so LogUtil.debug.log and LogUtil.logger.debug behave identically.
	 */
	public static final Logger debug = logger;

	public static class Logger {

		public void error(String tag, String msg) {
			Log.e(tag, msg);
		}

		/** Logged only when DebugLog.enabled. */
		public void debug(String tag, String msg) {
			// The enabled field inherited from log.DebugLog, so a single switch governs both
			// classes.
			if (DebugLog.enabled) {
				Log.d(tag, msg);
			}
		}

		public void log(String tag, String msg) {
			debug(tag, msg);
		}
	}

	/** The same switch as com.valrovan.sdk.util.log.DebugLog. */
	public static class DebugLog extends com.valrovan.sdk.util.log.DebugLog {

		public static void logMap(String tag, String title, Map<String, String> map) {
			printMap(tag, title, map);
		}
	}
}
