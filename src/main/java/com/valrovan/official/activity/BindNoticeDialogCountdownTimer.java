/*
 * Counts down on BindNoticeDialog's skip timer text and skips the dialog by itself once the time
 * is up.
 */
package com.valrovan.official.activity;

import android.os.CountDownTimer;

class BindNoticeDialogCountdownTimer extends CountDownTimer {

    final BindNoticeDialog dialog;

    BindNoticeDialogCountdownTimer(BindNoticeDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast comes first, so 2999 ms gives 2999/1000+1 = 3 seconds shown.
        dialog.timerText.setText(String.valueOf((int) millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        // The buttons are made unclickable before onSkip, so a tap during dismissal cannot bind or
        // skip again.
        dialog.skipLayout.setClickable(false);
        dialog.submitButton.setClickable(false);
        dialog.clickListener.onSkip();
    }
}
