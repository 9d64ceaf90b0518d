/*
 * Defines what each wrapped third-party SDK must provide. init takes Properties, login and logout
 * take free-form string arguments, and data collection and payment take JSON objects. The other
 * abstract methods mirror Activity lifecycle callbacks and results, so a host can forward each one
 * directly. invokeMethod is the only non-abstract hook and does nothing, so a subclass overrides
 * it only when it handles extra calls.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Properties;

import org.json.JSONObject;

/**
 * 第三方SDK的封装层
 */
public abstract class AssistPlatform {

    /**
     * Event codes are strings, not ints, so compare them with equals rather than ==.
     */
    public static final String EVENT_CREATE_ROLE = "1";
    public static final String EVENT_LEVEL_UP = "2";
    public static final String EVENT_ENTER_SERVER = "3";

    /**
     * Shared field-name strings; their spelling styles differ (roleid versus roleCreateTime), so
     * reuse the constants rather than retyping them.
     */
    public static final String KEY_SERVERID = "server_id";
    public static final String KEY_ROLEID = "roleid";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_ORDERID = "order_id";
    public static final String KEY_EXT = "ext";
    public static final String KEY_EVENT = "event";
    public static final String KEY_CREATETIME = "roleCreateTime";
    public static final String KEY_AMOUNT = "amount";

    public abstract String getTag();

    public abstract void init(Activity activity, Properties bundle);

    public abstract void onLogin(Activity activity, String... params);

    public abstract void onLogout(Activity activity, String... params);

    public abstract void onCollectData(Activity activity, JSONObject object);

    public abstract void onExit(Activity activity);

    public abstract void onPay(Activity activity, JSONObject payParams);

    public abstract void onCreate(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 执行一些特定的方法
     */
    public void invokeMethod(Activity activity, String to, String msg) {
    }

}
