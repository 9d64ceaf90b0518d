/*
 * Declares the platform's listener interfaces and keeps two of them in static fields as a
 * forwarding hub. The user listener stays until replaced and receives every login and logout
 * event. The charge listener is one-shot: each forward clears it. Calls made while no listener is
 * set are dropped.
 */
package com.valrovan.official.open;

import com.valrovan.official.vo.PayResult;

/** The own platform's listeners and the static hub that forwards events to them. */
public class CallbackHelper {

    public interface OnInitListener {
        void onSuccess();

        void onFailure(int errCode, String msg);
    }

    public interface OnUserListener {
        void onLogout();

        void onLoginSuccess(String account, String unionUid, String loginToken);

        void onLoginFailure(int errCode, String msg);
    }

    public interface OnExitListener {
        void onGameExit();

        void onChannelExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult result);

        void onFailure(int errorCode, String msg);
    }

    public interface OnVerifiMobileListener {
        void onSuccess();

        void onFailure(int errorCode, String msg);
    }

    /**
     * Set by the game. Used by every login, login-failure and logout forward.
     */
    private static OnUserListener userListener;

    /**
     * Replaced by each Api.valroVanCharge call and cleared after one answer.
     */
    private static OnChargeListener chargeListener;

    public static void setOnUserListener(OnUserListener listener) {
        userListener = listener;
    }

    public static void setOnChargeListener(OnChargeListener listener) {
        chargeListener = listener;
    }

    public static void onLoginSuccess(String account, String unionUid, String loginToken) {
        if (userListener != null) {
            userListener.onLoginSuccess(account, unionUid, loginToken);
        }
    }

    public static void onLoginFailure(int errCode, String msg) {
        if (userListener != null) {
            userListener.onLoginFailure(errCode, msg);
        }
    }

    public static void onLogoutSuccess() {
        if (userListener != null) {
            userListener.onLogout();
        }
    }

    /** A charge gets one answer: the listener is dropped once it is called. */
    public static void onChargeSuccess(PayResult result) {
        // The field is cleared before calling out. If onSuccess starts a new charge, the listener
        // it registers is not wiped afterwards.
        OnChargeListener listener = chargeListener;
        chargeListener = null;
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    public static void onChargeFailure(int errorCode, String msg) {
        OnChargeListener listener = chargeListener;
        // Cleared before calling for the same reason as onChargeSuccess.
        chargeListener = null;
        if (listener != null) {
            listener.onFailure(errorCode, msg);
        }
    }
}
