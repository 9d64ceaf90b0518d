package com.valrovan.fix;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers for the patch code. */
public class LnPatchUtil {
	private static final String TAG = "ln-LnPatchUtil";

	/** The whole file as UTF-8 text; "" when it cannot be read. */
	public static String fileRead(File file) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			copy(new FileInputStream(file), bos);
			return bos.toString("UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "Cannot read " + file, e);
			return "";
		}
	}

	/** Path of the installed APK ("" when unknown, as under Robolectric). */
	public static String getSourceDir(Context context) {
		String dir = context.getApplicationInfo().sourceDir;
		return dir != null ? dir : "";
	}

	/** Copies is to os and closes both. */
	static void copy(InputStream is, OutputStream os) throws IOException {
		try {
			byte[] buff = new byte[8192];
			int i;
			while ((i = is.read(buff)) > 0) {
				os.write(buff, 0, i);
			}
		} finally {
			is.close();
			os.close();
		}
	}
}
