package com.valrovan.fix;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.File;

/** What LnPatch.install loaded: version, code path and Resources of the patch in use. */
public class LnPatchContext {
	// Set by LnPatch.install; with no patch they stay as they are and the app's own values are used.
	static String sVersion = "";
	static boolean sHasPatch = false;
	static String sCodePath = null;
	static Resources sResources = null;
	static String sPackageName = null;

	/** The private dir holding lnpatch-base.apk, lnpatch-base.version and lnpatch-<ver>-<seq>.apk (made if missing). */
	public static File getPatchDir(Context context) {
		return context.getDir(PatchManager.DIR_DEX, Context.MODE_PRIVATE);
	}

	/**
	 * The patch's Resources, or the context's own. The own ones come from the innermost base context,
	 * so CompatApplication.getResources() (and BaseActivity's) are never called back.
	 */
	public static Resources getResources(Context context) {
		if (sResources != null) return sResources;
		Context c = context;
		while (c instanceof ContextWrapper && ((ContextWrapper) c).getBaseContext() != null) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c.getResources();
	}

	/** Package to name in getIdentifier against getResources(). */
	public static String getPackageName(Context context) {
		return sPackageName != null ? sPackageName : context.getPackageName();
	}

	/** "" = no patch loaded, "base" = the bundled base patch, else the downloaded patch's "<ver>-<seq>". */
	public static String getVersion() {
		return sVersion;
	}

	/** True when a downloaded (non-base) patch is loaded. */
	public static boolean hasPatch() {
		return sHasPatch;
	}

	/** The file whose dex is in use. */
	public static String getCodePath(Context context) {
		return sCodePath != null ? sCodePath : context.getPackageCodePath();
	}
}
