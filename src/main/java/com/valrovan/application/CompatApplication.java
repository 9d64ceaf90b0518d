/*
 * Acts as a host Application that builds other Application objects named in the manifest meta-data
 * and forwards its own lifecycle calls to each of them. attachBaseContext first lets the base
 * class, MultiDex and LnPatch set up, then setReferApplication reads the meta-data and fills the
 * holder fields, and only then is the base context handed to each built instance by reflection.
 * onCreate, onTerminate, onConfigurationChanged and onLowMemory call super first, then the same
 * callback on the game, SDK and official instances, then on each assist instance in list order.
 * Resources and themes are served through LnPatchContext rather than the plain base context.
 */
package com.valrovan.application;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.valrovan.fix.LnPatch;
import com.valrovan.fix.LnPatchContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompatApplication extends Application {
    private static final String TAG = "ln-CompatApplication";

    /**
     * The values under these keys are fully qualified class names; the assist key takes a
     * comma-separated list, so "a.B, c.D" yields two instances once each piece is trimmed.
     */
    private static final String META_GAMEAPP = "LN_GAME_APPLICATION";
    private static final String META_SDKAPP = "LN_SDK_APPLICATION";
    private static final String META_OFFICIALAPP = "LN_OFFICIAL_APPLICATION";
    private static final String META_ASSISTAPP = "LN_ASSIST_APPLICATION";

    /**
     * Each slot stays null when its key is absent or its class cannot be loaded or built, which is
     * why every forwarding call checks for null first.
     */
    private Application gameApp = null;
    private Application sdkApp = null;
    private Application officialApp = null;
    /**
     * Filled in the order the names appear in the assist meta-data, holding only instances that
     * were built without error.
     */
    private List<Application> assistApps = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both installs run before setReferApplication, so the Class.forName lookups there happen
        // after them; MultiDex in particular lets classes in secondary dex files be found.
        MultiDex.install(this);
        LnPatch.install(this);

        File patchFile = new File(Environment.getExternalStorageDirectory(), "valrovan/patch.apk");
        if (patchFile.exists()) {
        }

        setReferApplication();

        // The same base context this object received is attached to each built instance, in the
        // fixed order game, SDK, official, then assists.
        if (gameApp != null) {
            invokeAttachBaseContext(gameApp, base);
        }
        if (sdkApp != null) {
            invokeAttachBaseContext(sdkApp, base);
        }
        if (officialApp != null) {
            invokeAttachBaseContext(officialApp, base);
        }
        for (Application a: assistApps) {
            invokeAttachBaseContext(a, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // LeakCanary is tried before any built instance's onCreate runs; when its class is absent
        // nothing happens.
        installLeakCanary();

        if (gameApp != null) {
            invokeOnCreate(gameApp);
        }
        if (sdkApp != null) {
            invokeOnCreate(sdkApp);
        }
        if (officialApp != null) {
            invokeOnCreate(officialApp);
        }
        for (Application a: assistApps) {
            invokeOnCreate(a);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (gameApp != null) {
            invokeOnTerminate(gameApp);
        }
        if (sdkApp != null) {
            invokeOnTerminate(sdkApp);
        }
        if (officialApp != null) {
            invokeOnTerminate(officialApp);
        }
        for (Application a: assistApps) {
            invokeOnTerminate(a);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (gameApp != null) {
            invokeOnConfigurationChanged(gameApp, newConfig);
        }
        if (sdkApp != null) {
            invokeOnConfigurationChanged(sdkApp, newConfig);
        }
        if (officialApp != null) {
            invokeOnConfigurationChanged(officialApp, newConfig);
        }
        for (Application a: assistApps) {
            invokeOnConfigurationChanged(a, newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (gameApp != null) {
            invokeOnLowMemory(gameApp);
        }
        if (sdkApp != null) {
            invokeOnLowMemory(sdkApp);
        }
        if (officialApp != null) {
            invokeOnLowMemory(officialApp);
        }
        for (Application a: assistApps) {
            invokeOnLowMemory(a);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this object goes through LnPatchContext.getResources, and
        // getTheme below builds on the result.
        return LnPatchContext.getResources(this);
    }

    @Override
    public Resources.Theme getTheme() {
        // A new theme is made from those resources and then copies the base theme's attributes via
        // setTo, so styling matches the default theme while values resolve against the returned
        // Resources; a fresh Theme is returned on every call.
        Resources.Theme theme = getResources().newTheme();
        theme.setTo(super.getTheme());
        return theme;
    }

    /**
     * Reads this package's manifest meta-data and builds each named class with its no-argument
     * constructor. A failure for one key is printed and leaves that slot null or that assist name
     * out, and later keys are still tried; a failure in the package lookup or the summary log is
     * caught by the outer try. It must run before the forwarding in attachBaseContext, since it
     * fills the fields those calls read.
     */
    private void setReferApplication() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaInfo = appInfo.metaData;

            // Without meta-data no instances are built, so every forwarded lifecycle call reaches
            // only the base class.
            if (metaInfo == null) {
                Log.i(TAG, "No meta data");
                return;
            }

            if (metaInfo.containsKey(META_GAMEAPP)) {
                try {
                    // A class that is missing, lacks an accessible no-argument constructor or is
                    // not an Application subclass ends in the catch below, with gameApp left null.
                    Class clazz = Class.forName(metaInfo.getString(META_GAMEAPP));
                    gameApp = (Application) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaInfo.containsKey(META_SDKAPP)) {
                try {
                    Class clazz = Class.forName(metaInfo.getString(META_SDKAPP));
                    sdkApp = (Application) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaInfo.containsKey(META_OFFICIALAPP)) {
                try {
                    Class clazz = Class.forName(metaInfo.getString(META_OFFICIALAPP));
                    officialApp = (Application) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (metaInfo.containsKey(META_ASSISTAPP)) {
                String assistAppStr = metaInfo.getString(META_ASSISTAPP);
                // Each piece is trimmed and built on its own, so one bad name drops only that
                // entry; an empty piece such as the middle of "a,,b" fails in Class.forName and is
                // skipped.
                for (String name: assistAppStr.split(",")) {
                    try {
                        Class clazz = Class.forName(name.trim());
                        assistApps.add((Application) clazz.newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Logs one summary of simple class names, with the text "null" for an empty slot.
            JSONObject log = new JSONObject();
            log.put("gameApp", gameApp == null ? "null" : gameApp.getClass().getSimpleName());
            log.put("sdkApp", sdkApp == null ? "null" : sdkApp.getClass().getSimpleName());
            log.put("officialApp", officialApp == null ? "null" : officialApp.getClass().getSimpleName());
            // Each assist name is prefixed with a comma and substring(1) drops the first one, so
            // entries A and B give "A,B" and an empty list gives an empty string.
            StringBuffer sb = new StringBuffer();
            for (Application a: assistApps) {
                sb.append(",").append(a.getClass().getSimpleName());
            }
            log.put("assistApps", sb.length() == 0 ? "" : sb.substring(1));
            Log.i(TAG, "Application=" + log.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * attachBaseContext is protected on ContextWrapper, so it is looked up there and made
     * accessible in order to call it on another instance. Failures are printed and not rethrown,
     * so the remaining instances are still attached.
     */
    private void invokeAttachBaseContext(Application app, Context context) {
        try {
            Method attachBaseContextMethod = ContextWrapper.class.
                    getDeclaredMethod("attachBaseContext", Context.class);
            attachBaseContextMethod.setAccessible(true);
            attachBaseContextMethod.invoke(app, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These helpers call public callbacks directly, so an exception thrown by a built instance is
     * not caught here and propagates out of the matching lifecycle method, skipping instances
     * later in the order.
     */
    private void invokeOnCreate(Application app) {
        app.onCreate();
    }

    private void invokeOnTerminate(Application app) {
        app.onTerminate();
    }

    private void invokeOnConfigurationChanged(Application app, Configuration newConfig) {
        app.onConfigurationChanged(newConfig);
    }

    private void invokeOnLowMemory(Application app) {
        app.onLowMemory();
    }

    /**
     * LeakCanary is looked up by name, so there is no compile-time dependency on it; a missing
     * class is swallowed and a failed install call is printed.
     */
    private void installLeakCanary() {
        try {
            Class clz = Class.forName("com.squareup.leakcanary.LeakCanary");
            if (clz != null) {
                try {
                    // install is static, hence the null target.
                    clz.getDeclaredMethod("install", Application.class).invoke(null, this);
                    Log.i(TAG, "LeakCanary installed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ClassNotFoundException e) {
        }
    }
}
