/*
 * Static holder for the app's package name, app name, resources, debug flag and code path. init
 * sets all five at once. The package name, code path and resources getters each fill a null value
 * from the given Context on first use and keep it. The app name and debug flag keep their
 * defaults, empty and false, until init.
 */
package com.valrovan.official.resource;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AppResources {
	protected static String packageName;
	protected static Resources resources;
	protected static String packageCodePath;
	protected static String appName = "";
	protected static boolean debugMode = false;

	public static void init(String packageName, String appName,
			Resources resources, boolean debugMode,
			String packageCodePath) {
		AppResources.packageName = packageName;
		AppResources.appName = appName;
		AppResources.resources = resources;
		AppResources.debugMode = debugMode;
		AppResources.packageCodePath = packageCodePath;
	}

	public static Resources getResources(Context context) {
		// Builds a separate Resources over the same assets with copies of the display metrics and
		// configuration, so changes to these copies stay off the context's own objects.
		if (resources == null) {
			Resources res = context.getResources();
			DisplayMetrics dm = new DisplayMetrics();
			dm.setTo(res.getDisplayMetrics());
			Configuration conf = new Configuration(res.getConfiguration());
			resources = new Resources(res.getAssets(), dm, conf);
		}
		return resources;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static String getAppName() {
		return appName;
	}

	public static String getPackageName(Context context) {
		if (packageName == null) {
			packageName = context.getPackageName();
		}
		return packageName;
	}

	public static String getPackageCodePath(Context context) {
		if (packageCodePath == null) {
			packageCodePath = context.getPackageCodePath();
		}
		return packageCodePath;
	}

}
