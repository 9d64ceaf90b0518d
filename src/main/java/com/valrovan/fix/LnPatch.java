package com.valrovan.fix;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Locale;

/** Loads the hot-fix patch at start (install) and stores downloaded patches for the next start (load). */
public class LnPatch {
	private static final String TAG = "ln-LnPatch";
	// A patch still not marked as started this long after install counts as a failed start.
	private static final long START_OK_DELAY = 5000;

	private static Application sApp;

	/** The Application given to install, or null. */
	public static Application getApplication() {
		return sApp;
	}

	/** Called from CompatApplication.attachBaseContext, before any delegate class is resolved. */
	public static void install(final Application app) {
		sApp = app;
		final File dir = LnPatchContext.getPatchDir(app);
		boolean changed = PatchManager.checkBaseChanged(app);
		if (changed) {
			// Patches were built against the old base.
			PatchManager.clean(app).run();
		}
		PatchManager.tryLoadBase(app, changed);

		File[] files;
		int tries = 0;
		while ((files = PatchManager.findValidPatch(app, dir, baseVersion(dir))) != null
				&& !files[0].getName().equals(PatchManager.BASE_PATCH)) {
			String name = files[0].getName();
			boolean failedBefore = name.equals(LnPatchState.getPatch(app)) && !LnPatchState.isOk(app);
			tries = (failedBefore ? Math.max(LnPatchState.getTries(app), 0) : 0) + 1;
			if (tries <= PatchManager.PATCH_LIMIT) {
				LnPatchState.setPatch(app, name, tries);
				LnPatchState.setState(app, false, tries);
				break;
			}
			// It did not start PATCH_LIMIT times: drop it and fall back to the next one or the base.
			Log.w(TAG, "Patch dropped: " + name);
			files[0].delete();
			PatchManager.clear(app).run();
		}
		if (files == null) return;

		final boolean patched = !files[0].getName().equals(PatchManager.BASE_PATCH);
		try {
			Resources res = patched ? patchResources(app, files[1]) : null;
			injectDex(files[0], dir);
			LnPatchContext.sResources = res;
			if (patched) {
				PackageInfo pi = app.getPackageManager().getPackageArchiveInfo(files[1].getPath(), 0);
				LnPatchContext.sPackageName = pi != null ? pi.packageName : null;
			}
			String name = files[0].getName();
			LnPatchContext.sVersion = patched
					? name.substring(PatchManager.PATCH_PREFIX.length(), name.length() - 4) : "base";
			LnPatchContext.sHasPatch = patched;
			LnPatchContext.sCodePath = files[0].getAbsolutePath();
			Log.i(TAG, "Patch loaded: " + name);
		} catch (Throwable e) {
			// On the JVM (Robolectric) the class loader is no BaseDexClassLoader, so this always
			// lands here: the app is left as it is (own code and Resources, version "").
			Log.w(TAG, "Patch not loaded", e);
			return;
		}
		if (patched) {
			final int started = tries;
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					LnPatchState.setState(app, true, started);
				}
			}, START_OK_DELAY);
		}
	}

	/**
	 * Copies a verified downloaded patch into the patch dir as lnpatch-<ver>-<time>.apk (time
	 * zero-padded, so the newest copy has the greatest name) and records it as pending. Nothing
	 * is loaded into the running process: the next start does that. The flag is not used.
	 */
	public static void load(Context context, File patch, boolean flag) {
		File dir = LnPatchContext.getPatchDir(context);
		String ver = baseVersion(dir);
		if (ver.length() == 0) {
			Log.w(TAG, "No base patch, a patch cannot apply");
			return;
		}
		File dst = new File(dir, String.format(Locale.US, "%s%s-%013d.apk",
				PatchManager.PATCH_PREFIX, ver, System.currentTimeMillis()));
		// Written under another name first, so a half copy is never chosen.
		File tmp = new File(dir, dst.getName() + ".tmp");
		try {
			LnPatchUtil.copy(new FileInputStream(patch), new FileOutputStream(tmp));
			if (!tmp.renameTo(dst)) throw new IOException("Cannot rename " + tmp);
		} catch (IOException e) {
			Log.w(TAG, "Patch not stored", e);
			tmp.delete();
			return;
		}
		PatchManager.load(context, dst).run();
	}

	/** keepCurrent: delete only the patch files older than the recorded one; else every patch and the state. */
	public static void clean(Context context, boolean keepCurrent) {
		String current = LnPatchState.getPatch(context);
		if (!keepCurrent || current == null) {
			PatchManager.clean(context).run();
			return;
		}
		for (File f : LnPatchContext.getPatchDir(context).listFiles()) {
			String fn = f.getName();
			if (fn.equals(PatchManager.BASE_PATCH) || fn.equals(PatchManager.BASE_VERSION)) continue;
			if (fn.startsWith(PatchManager.PATCH_PREFIX) && fn.compareTo(current) < 0) {
				f.delete();
			}
		}
	}

	private static String baseVersion(File dir) {
		File f = new File(dir, PatchManager.BASE_VERSION);
		return f.exists() ? LnPatchUtil.fileRead(f).trim() : "";
	}

	private static Resources patchResources(Context context, File apk) throws Exception {
		AssetManager am = AssetManager.class.newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, apk.getAbsolutePath());
		Resources own = LnPatchContext.getResources(context);
		return new Resources(am, own.getDisplayMetrics(), own.getConfiguration());
	}

	/** Puts the dex elements of the file ahead of this class loader's own, by reflection. */
	private static void injectDex(File dex, File optDir) throws Exception {
		ClassLoader cl = LnPatch.class.getClassLoader();
		if (!(cl instanceof BaseDexClassLoader)) throw new IllegalStateException("Not a dex class loader: " + cl);
		// Android 14 refuses writable dex files.
		dex.setReadOnly();
		DexClassLoader patch = new DexClassLoader(dex.getAbsolutePath(), optDir.getAbsolutePath(), null, cl);
		Field pathList = BaseDexClassLoader.class.getDeclaredField("pathList");
		pathList.setAccessible(true);
		Object own = pathList.get(cl);
		Field elements = own.getClass().getDeclaredField("dexElements");
		elements.setAccessible(true);
		Object[] first = (Object[]) elements.get(pathList.get(patch));
		Object[] rest = (Object[]) elements.get(own);
		Object[] all = (Object[]) Array.newInstance(rest.getClass().getComponentType(), first.length + rest.length);
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(rest, 0, all, first.length, rest.length);
		elements.set(own, all);
	}
}
