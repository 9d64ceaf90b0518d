/*
 * Counts down the skip timer on BindNoticeActivity and skips the bind step by itself when the time
 * runs out.
 */
package com.valrovan.official.activity;

import android.os.CountDownTimer;

class BindNoticeCountdownTimer extends CountDownTimer {

    final BindNoticeActivity activity;

    BindNoticeCountdownTimer(BindNoticeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The int cast applies before the division, so 1500 ms left shows 1500/1000+1 = 2 seconds.
        activity.skipTimerText.setText(String.valueOf((int) millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        // Both controls are made unclickable before the automatic skip, so a late tap cannot run
        // skip or submit again.
        activity.skipLayout.setClickable(false);
        activity.submitButton.setClickable(false);
        activity.clickListener.skip();
    }
}
