/*
 * Defines the listener interfaces that game code implements for init, login, exit, charge, mobile
 * verification and compat calls, plus static entry points that pass login, logout and compat
 * events on to CallbackDispatcher. Listeners given to setOnUserListener and setCompatListener are
 * not registered as they are: each is wrapped in a new anonymous implementation, and that wrapper
 * is what CallbackDispatcher receives.
 */
package com.valrovan.sdk.open;

import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.core.CallbackDispatcher;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

public class CallbackHandler {

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int code, String message);
    }

    public interface OnUserListener {
        void onLoginSuccess(String account, String unionUid, String loginToken);

        void onLoginFailure(int code, String message);

        void onLogout();
    }

    public interface OnExitListener {
        void onGameExit();

        void onChannelExit();
    }

    /**
     * onSuccess gets the PayResult that ValroVanSdk.valroVanCharge passes through unchanged from
     * the manager.
     */
    public interface OnChargeListener {
        void onSuccess(PayResult label);
        void onFailure(int code, String message);
    }

    /**
     * The wrapper installed by setCompatListener hands its single string argument straight to the
     * game's implementation and returns whatever it returns.
     */
    public interface ValroVanCompatListener {
        Object callback(String name);
    }

    /**
     * Each static report method forwards its arguments unchanged to CallbackDispatcher and adds no
     * checks of its own.
     */
    public static void onLoginSuccess(String account, String unionUid, String loginToken) {
        CallbackDispatcher.notifyLoginSuccess(account, unionUid, loginToken);
    }

    public static void onLoginFailure(int errorCode, String errorMsg) {
        CallbackDispatcher.notifyLoginFailure(errorCode, errorMsg);
    }

    public static void onLogoutSuccess() {
        CallbackDispatcher.notifyLogout();
    }

    public static Object compatCallback(String channel, String interfaceName, String methodName, JSONObject data) {
        return CallbackDispatcher.callCompat(channel, interfaceName, methodName, data);
    }

    /**
     * A null listener is still accepted: the wrapper is registered either way and then drops every
     * event. Each event is re-posted to the UI thread of GlobalState.currentActivity, which is
     * read when the event fires, so that field must be set before the first login or logout result
     * arrives.
     */
    public static void setOnUserListener(final OnUserListener onUserListener) {
        CallbackDispatcher.setUserListener(new OnUserListener() {
            @Override
            public void onLoginSuccess(final String account, final String unionUid, final String loginToken) {
                if (onUserListener != null) {
                    GlobalState.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLoginSuccess(account, unionUid, loginToken);
                        }
                    });
                }
            }

            @Override
            public void onLoginFailure(final int errorCode, final String errorMsg) {
                if (onUserListener != null) {
                    GlobalState.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLoginFailure(errorCode, errorMsg);
                        }
                    });
                }
            }

            @Override
            public void onLogout() {
                if (onUserListener != null) {
                    GlobalState.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onUserListener.onLogout();
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置兼容回调接口
     *
     * @param compatListener
     */
    public static void setCompatListener(final ValroVanCompatListener compatListener) {
        // When no listener was given the wrapper returns null, so callers on the compat path must
        // treat null as no answer.
        CallbackDispatcher.setCompatListener(new ValroVanCompatListener() {
            @Override
            public Object callback(String json) {
                if (compatListener != null) {
                    return compatListener.callback(json);
                }
                else
                {
                    return null;
                }
            }
        });
    }

    public interface OnVerifiMobileListener {
        void onSuccess();

        void onFailure(int code, String message);
    }
}
