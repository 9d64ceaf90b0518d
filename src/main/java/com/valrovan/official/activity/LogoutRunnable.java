/*
 * Runnable that logs the current user out, closes the web view activity, and then reports a
 * successful logout through CallbackHelper.
 */
package com.valrovan.official.activity;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.open.CallbackHelper;

class LogoutRunnable implements Runnable {
    final BaseWebViewActivity activity;

    LogoutRunnable(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The logout runs on GlobalState.currentUser before finish, so the account is already
        // cleared when the screen closes.
        AccountManager.getInstance(activity.getContext()).logout(activity.getContext(), GlobalState.currentUser);
        activity.finish();
        CallbackHelper.onLogoutSuccess();
    }
}
