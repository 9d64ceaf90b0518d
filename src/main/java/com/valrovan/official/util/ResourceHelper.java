/*
 * Looks up resource ids by name and type, using the Resources and package name that AppResources
 * returns for GlobalState.appContext. ContextInitializer.init sets that context, so it must run
 * first; before then, each lookup passes a null context on to AppResources. Every typed getter
 * goes through getIdentifier.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.res.Resources;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.resource.AppResources;

/**
 * Finds resources by name in AppResources' (patch-aware) Resources, for GlobalState.appContext.
 */
public class ResourceHelper {

    /**
     * Built eagerly and holds no state of its own, so each call reads the shared context again.
     */
    private static final ResourceHelper instance = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return instance;
    }

    /**
     * Makes AppResources pick up the Resources and package name, unless they were given already.
     */
    public void load() {
        AppResources.getResources(getContext());
        AppResources.getPackageName(getContext());
    }

    public Resources getResources() {
        return AppResources.getResources(getContext());
    }

    public Context getContext() {
        return GlobalState.appContext;
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getRawId(String name) {
        return getIdentifier(name, "raw");
    }

    public int getStyle(String name) {
        return getIdentifier(name, "style");
    }

    /**
     * Resources.getIdentifier returns 0 when no resource of that name and type exists, so a caller
     * gets 0, not an exception. For example, getLayoutId("x") asks for type "layout" in the
     * package that AppResources reports.
     */
    private int getIdentifier(String name, String type) {
        return getResources().getIdentifier(name, type, AppResources.getPackageName(getContext()));
    }
}
