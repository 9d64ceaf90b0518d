/*
 * Finds third-party assist platform plugins in the app's code and forwards every host lifecycle
 * and SDK event to each of them. The constructor runs loadPlatforms, which scans the class names
 * in the dex file at LnPatchContext.getCodePath(context). It keeps the AssistPlatform
 * implementations under the assist package, creates each with its no-argument constructor and
 * stores it in a map keyed by its tag. registerPlatform can add or replace entries later. Each
 * dispatch method walks the map's values and makes the same call on every platform, in HashMap
 * iteration order, so no platform can count on running before another.
 */
package com.valrovan.sdk.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovan.fix.LnPatchContext;
import com.valrovan.sdk.common.AssistPlatform;
import com.valrovan.sdk.common.ThirdAssistPlatformWrapper;
import com.valrovan.sdk.util.log.LogUtil;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 第三方渠道插件管理器
 */
public class AssistPlatformManager {
    private static final String TAG = "AssistSdkManager";
    /**
     * Matched with startsWith, so classes in subpackages, and any class whose name merely begins
     * with this text, are scanned too.
     */
    private static final String PLATFORM_PACKAGE = "com.valrovan.sdk.platform.assist";

    private static AssistPlatformManager instance;

    /**
     * Created on the first call only; once the instance exists, the context passed on later calls
     * is not used.
     */
    public static AssistPlatformManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssistPlatformManager(context);
        }
        return instance;
    }

    // key: AssistPlatform.getTag()
    private Map<String, AssistPlatform> platforms = new HashMap<String, AssistPlatform>();
    public AssistPlatform getPlatform(String tag) {
        return platforms.get(tag);
    }
    public boolean hasPlatform(String tag) {
        return platforms.containsKey(tag);
    }

    /**
     * 注册第三方代理类到平台
     * @param tag {@link ThirdAssistPlatformWrapper#getTag()}
     * @param wrapper 第三方渠道代理类
     */
    public void registerPlatform(String tag, ThirdAssistPlatformWrapper wrapper) {
        // Replaces a platform that the scan already stored under the same tag, since the map keeps
        // one value per key.
        platforms.put(tag, wrapper);
    }

    /**
     * Each construction repeats the full dex scan, so building one directly instead of through
     * getInstance gives a separate map with new plugin instances.
     */
    public AssistPlatformManager(Context context) {
        loadPlatforms(context);
    }

    public void dispatchInit(Activity activity, Properties config) {
        // Every platform gets the same Properties object; an exception thrown by one platform
        // leaves this loop, so the platforms after it in iteration order are not called.
        for (AssistPlatform p : platforms.values()) {
            p.init(activity, config);
        }
    }
    public void dispatchLogin(Activity activity, String... extras) {
        for (AssistPlatform p : platforms.values()) {
            p.onLogin(activity, extras);
        }
    }
    public void dispatchLogout(Activity activity, String... extras) {
        for (AssistPlatform p : platforms.values()) {
            p.onLogout(activity, extras);
        }
    }
    public void dispatchCollectData(Activity activity, JSONObject roleInfo) {
        for (AssistPlatform p : platforms.values()) {
            p.onCollectData(activity, roleInfo);
        }
    }
    public void dispatchExit(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onExit(activity);
        }
    }
    public void dispatchPay(Activity activity, JSONObject order) {
        for (AssistPlatform p : platforms.values()) {
            p.onPay(activity, order);
        }
    }
    public void dispatchCreate(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onCreate(activity);
        }
    }
    public void dispatchStop(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onStop(activity);
        }
    }
    public void dispatchDestroy(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onDestroy(activity);
        }
    }
    public void dispatchResume(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onResume(activity);
        }
    }
    public void dispatchPause(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onPause(activity);
        }
    }
    public void dispatchStart(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onStart(activity);
        }
    }
    public void dispatchRestart(Activity activity) {
        for (AssistPlatform p : platforms.values()) {
            p.onRestart(activity);
        }
    }
    public void dispatchNewIntent(Intent intent) {
        for (AssistPlatform p : platforms.values()) {
            p.onNewIntent(intent);
        }
    }
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (AssistPlatform p : platforms.values()) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void dispatchInvokeMethod(Activity activity, String methodName, String methodData) {
        for (AssistPlatform p : platforms.values()) {
            p.invokeMethod(activity, methodName, methodData);
        }
    }

    /**
     * Errors are contained per class: a failure creating one platform or reading its tag is
     * printed and the loop goes on. A failure of the whole scan, such as the dex file not opening,
     * leaves the map empty.
     */
    private void loadPlatforms(Context context) {
        try {
            List<Class<?>> classes = findPlatformClasses(context);
            for (Class clazz : classes) {
                try {
                    // newInstance needs a concrete class with an accessible no-argument
                    // constructor; an abstract class or interface under the prefix throws here and
                    // is skipped.
                    AssistPlatform assist = (AssistPlatform) clazz.newInstance();
                    String tag = assist.getTag();
                    // A platform with a null or empty tag is dropped; when two classes share a
                    // tag, the one loaded later replaces the earlier one.
                    if (tag != null && !"".equals(tag)) {
                        platforms.put(tag, assist);
                        LogUtil.log(TAG, "Assist loaded: " + tag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描包
     */
    private List<Class<?>> findPlatformClasses(Context context) throws IOException {
        List<Class<?>> classes = new ArrayList<Class<?>>();

        // An IOException from opening the code path reaches loadPlatforms, which prints it.
        DexFile df = new DexFile(LnPatchContext.getCodePath(context));
        Enumeration<String> enumeration = df.entries();
        while (enumeration.hasMoreElements()) {
            String className = enumeration.nextElement();
            if (className.startsWith(PLATFORM_PACKAGE)) {
                Class<?> clazz = null;
                try {
                    // Class.forName loads and initializes the class with this class's loader; a
                    // class that fails to load is skipped without logging.
                    clazz = Class.forName(className);
                    // Keeps only AssistPlatform implementations, so other helper classes in the
                    // package are ignored.
                    if (AssistPlatform.class.isAssignableFrom(clazz)) {
                        classes.add(clazz);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        df.close();

        return classes;
    }
}
