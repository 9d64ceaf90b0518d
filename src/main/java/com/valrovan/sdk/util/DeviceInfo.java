package com.valrovan.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants;

import java.io.File;
import java.util.UUID;

/** Device and app facts for requests. A value that cannot be had is "". */
public class DeviceInfo {

	private static String apkMd5;

	/** Caches the screen size; a full refresh also hashes the APK (slow: not on the UI thread). */
	public static void refresh(Context context, boolean full) {
		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
		GlobalState.screenWidth = dm.widthPixels;
		GlobalState.screenHeight = dm.heightPixels;
		GlobalState.density = dm.density;
		if (full) {
			getMd5(context, false);
		}
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The versionCode as a String. */
	public static String getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/** The versionName. */
	public static String getAppVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** Path of the installed APK. */
	public static String getApkPath(Context context) {
		return context.getApplicationInfo().sourceDir;
	}

	public static String getSourceApkPath(Context context) {
		return getApkPath(context);
	}

	/** MD5 (hex) of the installed APK; cached when useCache; "" if unreadable. */
	public static String getMd5(Context context, boolean useCache) {
		if (!useCache || apkMd5 == null) {
			String md5 = FileChecker.md5(new File(getApkPath(context)));
			apkMd5 = md5 == null ? "" : md5;
		}
		return apkMd5;
	}

	/** "wifi", "mobile", ... or "none". */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	// IMEI, IMSI and MAC need privileged permissions on current Android.
	public static String getImei(Context context) {
		return "";
	}

	public static String getImsi(Context context) {
		return "";
	}

	public static String getMac(Context context) {
		return "";
	}

	public static String getModel(Context context) {
		return Build.MODEL;
	}

	@SuppressWarnings("deprecation")
	public static String getSerial(Context context) {
		return Build.SERIAL == null ? "" : Build.SERIAL;
	}

	public static String getSysName(Context context) {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static int getScreenWidth(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean hasSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** A random id kept in a SharedPreferences file of its own (the "valrovan" file holds the saved accounts). */
	public static String getUuid(Context context) {
		return storedId(context, SdkConstants.StorageKeys.uuidKey);
	}

	public static String getDeviceId(Context context) {
		return storedId(context, SdkConstants.StorageKeys.deviceIdKey);
	}

	private static synchronized String storedId(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		String id = prefs.getString(key, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(key, id).apply();
		}
		return id;
	}

	public static void installApk(Context context, String path) {
		AppUtil.installApk(context, path);
	}

	/** Opens the app's store page. */
	public static void openUpdatePage(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Starts the launcher activity in a new task and ends this process. */
	public static void restartApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
		Process.killProcess(Process.myPid());
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
