/*
 * Builds a patch file from an old and a new APK path through a native method, loading the native
 * library on the first call.
 */
package com.valrovan.sdk.so;

import com.valrovan.sdk.util.plugin.PluginAnnotation;

@PluginAnnotation
public class PatchUtil {
	private static boolean isLoaded = false;

	public static int createPatch(String oldApkPath, String newApkPath, String patchPath){
		// Load the native patch library once, on first use
		if (!isLoaded) {
			// patch is native, so the library must be loaded before its first call.
			System.loadLibrary("ApkPatchLibrary");
			isLoaded = true;
		}
		return patch(oldApkPath, newApkPath, patchPath);
	}

	@PluginAnnotation
	private static native int patch(String oldApkPath, String newApkPath, String patchPath);
}
