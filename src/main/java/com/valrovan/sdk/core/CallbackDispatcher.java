/*
 * Forwards SDK events to listeners that an app registers through the two static setters, which
 * keep them in static fields shared by every caller. Login success, login failure and logout each
 * call the user listener only if one is set, and then log. Login success and logout also report to
 * AssistPlatformManager, using the current activity taken from GlobalState. callCompat wraps its
 * arguments into one JSON string for the compat listener and returns that listener's result, or
 * null.
 */
package com.valrovan.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.update.AssistPlatformManager;
import com.valrovan.sdk.util.log.CallbackLog;
import com.valrovan.sdk.util.log.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CallbackDispatcher {
    private static final String TAG = "CallbackHandler";

    /**
     * 回调接口,接收SDK层对外输出的各种事件和信息
     */
    private static CallbackHandler.OnUserListener userListener;
    private static CallbackHandler.ValroVanCompatListener compatListener;

    //登录成功
    public static void notifyLoginSuccess(String account, String unionUid, String loginToken) {
        if (userListener != null) {
            userListener.onLoginSuccess(account, unionUid, loginToken);
        }

        // The activity is read from GlobalState at call time rather than passed in by the caller.
        Activity activity = GlobalState.currentActivity;
        AssistPlatformManager.getInstance(activity).dispatchLogin(activity, account);

        CallbackLog.log(TAG, "onLoginSuccess");

        // The parameter map is built only when debug logging is on, so login success does no extra
        // work otherwise.
        if (DebugLog.enabled) {
            Map<String, String> params = new HashMap<>();
            params.put("account", account);
            params.put("uuid", unionUid);
            params.put("login_token", loginToken);

            DebugLog.log(TAG, "user", params);
        }
    }

    //登录失败
    public static void notifyLoginFailure(int errorCode, String errorMsg) {
        if (userListener != null) {
            userListener.onLoginFailure(errorCode,errorMsg);
        }

        CallbackLog.log(TAG, "onLoginFailure");

        DebugLog.log(TAG, "errorCode=" + errorCode + ", errorMsg=" + errorMsg);
    }

    //登出成功
    public static void notifyLogout() {
        if (userListener != null) {
            userListener.onLogout();
        }

        // The logout is reported to the assist platform only when a union uid is known; a null or
        // empty uid skips the report.
        if (!TextUtils.isEmpty(GlobalState.unionUid)) {
            Activity activity = GlobalState.currentActivity;
            AssistPlatformManager.getInstance(activity).dispatchLogout(activity, GlobalState.unionUid);
        }

        CallbackLog.log(TAG, "onLogoutSuccess");
    }

    //兼容回调
    public static Object callCompat(String channel, String interfaceName, String methodName, JSONObject data) {
        if (compatListener != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("channel", channel);
                json.put("interface", interfaceName);
                json.put("methodName", methodName);
                json.put("data", data);

                DebugLog.log(TAG, "compatCallback", json.toString());

                // Any exception, whether from building the JSON or from inside the listener, is
                // printed, and the method then falls through to return null.
                return compatListener.callback(json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void setUserListener(CallbackHandler.OnUserListener listener) {
        userListener = listener;
    }

    public static void setCompatListener(CallbackHandler.ValroVanCompatListener listener) {
        compatListener = listener;
    }
}
