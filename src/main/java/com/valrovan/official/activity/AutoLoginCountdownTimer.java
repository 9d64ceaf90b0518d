/*
 * Counts down on AutoLoginActivity's timer text and, when time runs out, logs in through the
 * presenter if a user is loaded, otherwise by auto login.
 */
package com.valrovan.official.activity;

import android.os.CountDownTimer;

class AutoLoginCountdownTimer extends CountDownTimer {

    final AutoLoginActivity activity;

    AutoLoginCountdownTimer(AutoLoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 2500 ms left gives 2500/1000+1 = 3, and the
        // text shows whole seconds rounded up.
        activity.timerText.setText(String.valueOf((int) millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        // The submit area stops taking taps first, so a tap cannot start a second login alongside
        // this one.
        activity.submitLayout.setClickable(false);
        if (activity.userBean != null) {
            activity.presenter.login();
        } else {
            //自动登录
            activity.autoLogin();
        }
    }
}
