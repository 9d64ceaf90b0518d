package com.valrovan.sdk.util;

import android.content.Context;
import android.content.res.Resources;

import com.valrovan.fix.LnPatch;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.sdk.common.GlobalState;

/** Finds resource ids by name in the Resources it hands out. */
public class ResourceHelper {

	private static final ResourceHelper instance = new ResourceHelper();

	public static ResourceHelper getInstance() {
		return instance;
	}

	// Never an Activity: BaseActivity.getResources() calls back into this class.
	private Context context() {
		return GlobalState.currentActivity != null ? GlobalState.currentActivity.getApplicationContext() : LnPatch.getApplication();
	}

	public Resources getResources() {
		return LnPatchContext.getResources(context());
	}

	private String packageName() {
		return LnPatchContext.getPackageName(context());
	}

	/** Re-applies the base configuration and display metrics. */
	public void refresh() {
		Resources base = context().getResources();
		getResources().updateConfiguration(base.getConfiguration(), base.getDisplayMetrics());
	}

	private int lookup(String name, String type) {
		return getResources().getIdentifier(name, type, packageName());
	}

	public int getId(String name) {
		return lookup(name, "id");
	}

	/** The id of a string resource. */
	public int getString(String name) {
		return lookup(name, "string");
	}

	public int getStringId(String name) {
		return lookup(name, "string");
	}

	public int getLayout(String name) {
		return lookup(name, "layout");
	}

	public int getLayoutId(String name) {
		return lookup(name, "layout");
	}

	public int getStyle(String name) {
		return lookup(name, "style");
	}

	public int getAnim(String name) {
		return lookup(name, "anim");
	}
}
