/*
 * Manages patch archives kept in the directory given by LnPatchContext.getPatchDir. tryLoadBase
 * rebuilds the base archive from the bundled lnpatch.dex and a version file from the bundled
 * lnpatch.info. checkBaseChanged compares the bundled info with the stored version and records the
 * result in sBaseChanged. findValidPatch reads that flag, so checkBaseChanged should run before
 * it: while the base is unchanged the newest versioned patch wins, otherwise the base archive is
 * used. load, clear and clean return Runnables that reset patch state or remove patch files only
 * when they are run later.
 */
package com.valrovan.fix;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PatchManager {
	private static final String TAG = "ln-PatchManager";
	
	protected static final int PATCH_LIMIT = 3;
	protected static final String DIR_DEX = "lnpatch";
	protected static final String BASE_VERSION = "lnpatch-base.version";
	/**
	 * Versioned patches are named this prefix plus version plus "-" plus a suffix plus ".apk", as
	 * matched in findValidPatch; the base files share the prefix, which is why clean excludes them
	 * by exact name.
	 */
	protected static final String PATCH_PREFIX = "lnpatch-";
	protected static final String BASE_PATCH = "lnpatch-base.apk";
	
	/**
	 * Set only by checkBaseChanged; while true, findValidPatch ignores versioned patches and falls
	 * back to the base archive.
	 */
	protected static boolean sBaseChanged = false;
	
	/**
	 * Returns true when both base files exist at the end. With rebuild false and both files
	 * present nothing is written. Otherwise both are deleted and rewritten: the dex goes into a
	 * zip as its single entry classes.dex, then the info resource is copied byte for byte into the
	 * version file. If either resource is missing or a write fails, both files are deleted and
	 * false is returned, so the pair is removed together.
	 */
	protected static boolean tryLoadBase(final Application app, final boolean rebuild) {
		final File baseZip = new File(LnPatchContext.getPatchDir(app), BASE_PATCH);
		final File baseVer = new File(LnPatchContext.getPatchDir(app), BASE_VERSION);
		if (!baseZip.exists() || !baseVer.exists() || rebuild) {
			baseZip.delete();
			baseVer.delete();

			Log.i(TAG, "Reloading base patch");
			try {
				baseZip.createNewFile();
			} catch (IOException e) {}
			
			// One 1 KB buffer serves both copies; each loop stops when read returns -1 at end of
			// stream.
			byte[] buff = new byte[1024];
			InputStream is = null;
			ZipOutputStream zos = null;
			try {
				is = LnPatch.class.getResourceAsStream("/lnpatch.dex");
				if (is == null) throw new IOException("Cannot get stream from lnpatch.dex");
				zos = new ZipOutputStream(new FileOutputStream(baseZip));
				// Android dex class loaders look inside an archive for an entry named classes.dex,
				// so the raw dex is stored under that name.
				zos.putNextEntry(new ZipEntry("classes.dex"));
				int i;
				while ((i=is.read(buff)) > 0) {
					zos.write(buff, 0, i);
				}
				zos.closeEntry();
				// closing writes the zip's directory: a failure here leaves a broken zip
				zos.close();
			} catch (Exception e) {
				e.printStackTrace();
				Log.w(TAG, "Base patch miss");
				baseZip.delete();
				baseVer.delete();
				return false;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {}
				}
				if (zos != null) {
					try {
						zos.close();
					} catch (IOException e) {}
				}
			}
			
			try {
				baseVer.createNewFile();
			} catch (IOException e) {}
			
			FileOutputStream fos = null;
			try {
				is = LnPatch.class.getResourceAsStream("/lnpatch.info");
				if (is == null) throw new IOException("Cannot get stream from lnpatch.info");
				fos = new FileOutputStream(baseVer);
				int i;
				while ((i=is.read(buff)) > 0) {
					fos.write(buff, 0, i);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.w(TAG, "Base version miss");
				baseZip.delete();
				baseVer.delete();
				return false;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {}
				}
			}
		}
		
		// Reached on both paths; after a rebuild it confirms that both files were left in place,
		// and the stored version text is logged.
		if (baseZip.exists() && baseVer.exists()) {
			Log.i(TAG, "Base patch loaded: "+LnPatchUtil.fileRead(baseVer));
			return true;
		} else {
			Log.w(TAG, "Base patch miss: "+baseZip.getName());
			return false;
		}
	}
	
	/**
	 * Reads the bundled lnpatch.info line by line, joining the lines with newlines, and compares
	 * the trimmed text with the trimmed stored version file. A missing stored file gives null,
	 * which never equals the current text, so the base counts as changed, and any exception while
	 * reading also counts as changed. The result is both returned and stored in sBaseChanged.
	 */
	protected static boolean checkBaseChanged(final Application app) {
		InputStream is = null;
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		try {
			is = LnPatch.class.getResourceAsStream("/lnpatch.info");
			br = new BufferedReader(new InputStreamReader(is));
			String str;
			while ((str=br.readLine()) != null) {
				sb.append(str).append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "Base patch has changed");
			sBaseChanged = true;
			return true;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {}
			}
		}
		
		// Trimming both sides keeps trailing whitespace from counting as a change, so "1.2\n" and
		// "1.2" compare equal.
		final String current = sb.toString().trim();
		final File baseVer = new File(LnPatchContext.getPatchDir(app), BASE_VERSION);
		final String old = baseVer.exists() ? LnPatchUtil.fileRead(baseVer).trim() : null;
		
		if (current.equals(old)) {
			sBaseChanged = false;
			return false;
		} else {
			sBaseChanged = true;
			Log.i(TAG, "Base patch has changed");
			return true;
		}
	}

	/**
	 * Returns {dex, res} or null. Among files named with the prefix, ver and "-" and ending in
	 * ".apk", the greatest name in String.compareTo order wins, e.g. lnpatch-3-b.apk over
	 * lnpatch-3-a.apk, and "lnpatch-3-9.apk" over "lnpatch-3-10.apk" because names are compared
	 * character by character. The trailing "-" keeps ver "3" from matching "lnpatch-30-x.apk". A
	 * chosen patch serves as both code and resources; otherwise the base archive supplies code and
	 * the path from LnPatchUtil.getSourceDir supplies resources, and a missing base archive gives
	 * null.
	 */
	protected static File[] findValidPatch(final Context context, final File dir, final String ver) {
		File dex = null, res = null;
		if (!sBaseChanged) {
			for (File zip : dir.listFiles()) {
				if (!zip.getName().endsWith(".apk")) continue;
				if (!zip.getName().startsWith(PATCH_PREFIX+ver+"-")) continue;
				if (dex == null) dex = zip;
				else if (zip.getName().compareTo(dex.getName()) > 0) dex = zip;
				Log.i(TAG, "Patch found: "+zip.getName());
			}
		}
		if (dex == null) {
			dex = new File(dir, BASE_PATCH);
			if (!dex.exists()) return null;
			res = new File(LnPatchUtil.getSourceDir(context));
		} else {
			res = dex;
		}
		Log.i(TAG, String.format("Patch accepted: [Dex=%s, Res=%s]", dex, res));
		return new File[]{dex, res};
	}

	/**
	 * The returned Runnable, when run, wipes LnPatchState, records the given file's name with -1
	 * as the patch, and sets the state to false with -1; nothing changes until it is run.
	 */
	protected static Runnable load(final Context context, final File rollbackPatch) {
		return new Runnable() {
			@Override
			public void run() {
				LnPatchState.clear(context);
				LnPatchState.setPatch(context, rollbackPatch.getName(), -1);
				LnPatchState.setState(context, false, -1);
			}
		};
	}
	
	/**
	 * A deferred wipe of LnPatchState alone; patch files on disk are kept.
	 */
	protected static Runnable clear(final Context context) {
		return new Runnable() {
			@Override
			public void run() {
				LnPatchState.clear(context);
			}
		};
	}
	
	/**
	 * When run, deletes every prefixed patch file except the base archive and its version file,
	 * then wipes LnPatchState; files without the prefix are left alone.
	 */
	protected static Runnable clean(final Context context) {
		return new Runnable() {
			@Override
			public void run() {
				// 1.delete all patch files
				final File dir = LnPatchContext.getPatchDir(context);
				for (File f : dir.listFiles()) {
					String fn = f.getName();
					if (fn.equals(PatchManager.BASE_PATCH)) continue;
					if (fn.equals(PatchManager.BASE_VERSION)) continue;
					if (fn.startsWith(PatchManager.PATCH_PREFIX)) {
						f.delete();
					}
				}
				// 2.delete patch states
				LnPatchState.clear(context);
			}
		};
	}
}
