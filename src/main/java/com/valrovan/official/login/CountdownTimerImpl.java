/*
 * Android CountDownTimer that reports into its CountdownManager: each tick updates the manager's
 * remaining time before notifying its listener.
 */
package com.valrovan.official.login;

import android.os.CountDownTimer;

class CountdownTimerImpl extends CountDownTimer
{
  final CountdownManager manager;

  CountdownTimerImpl(CountdownManager mgr, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    manager = mgr;
  }

  public void onTick(long millisUntilFinished) {
    manager.remainingMillis = millisUntilFinished;

    manager.listener.onTick(millisUntilFinished);
  }

  public void onFinish()
  {
    // Notified before stop(), which would otherwise replace the listener with the no-op one first.
    manager.listener.onFinish();

    manager.stop();
  }
}
