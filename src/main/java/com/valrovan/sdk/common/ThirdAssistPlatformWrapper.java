/*
 * Decorator over an AssistPlatform: each call is forwarded unchanged to the wrapped instance, so a
 * subclass can override one method to add behaviour and still reach the base through super. The
 * constructor rejects null, so every forwarding call has a target. The wrapped instance cannot be
 * replaced after construction.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Properties;

import org.json.JSONObject;

public class ThirdAssistPlatformWrapper extends AssistPlatform {

    private AssistPlatform mBase;

    public ThirdAssistPlatformWrapper(AssistPlatform base) {
        if (base == null)
            throw new NullPointerException("Base assist platform cannot be null");

        mBase = base;
    }

    /**
     * Final, so subclasses cannot hide the wrapped platform; when wrappers are nested, this
     * returns only the next layer.
     */
    final public AssistPlatform getBase() {
        return mBase;
    }

    @Override
    final public String getTag() {
        return mBase.getTag();
    }

    @Override
    public void init(Activity activity, Properties bundle) {
        mBase.init(activity, bundle);
    }

    @Override
    public void onLogin(Activity activity, String... params) {
        mBase.onLogin(activity, params);
    }

    @Override
    public void onLogout(Activity activity, String... params) {
        mBase.onLogout(activity, params);
    }

    @Override
    public void onCollectData(Activity activity, JSONObject object) {
        mBase.onCollectData(activity, object);
    }

    @Override
    public void onExit(Activity activity) {
        mBase.onExit(activity);
    }

    @Override
    public void onPay(Activity activity, JSONObject payParams) {
        mBase.onPay(activity, payParams);
    }

    @Override
    public void onCreate(Activity activity) {
        mBase.onCreate(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mBase.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        mBase.onDestroy(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mBase.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mBase.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mBase.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mBase.onRestart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mBase.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mBase.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void invokeMethod(Activity activity, String to, String msg) {
        mBase.invokeMethod(activity, to, msg);
    }


}
