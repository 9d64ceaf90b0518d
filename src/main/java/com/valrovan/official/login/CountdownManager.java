/*
 * Shared one-minute countdown. start() builds a CountdownTimerImpl, which writes each tick into
 * remainingMillis and forwards it to the current listener. stop() cancels the timer and resets the
 * timer, the remaining time and the listener. The sentinel Long.MIN_VALUE marks that no tick has
 * been seen yet.
 */
package com.valrovan.official.login;

import android.os.CountDownTimer;

public  class CountdownManager
{
  public static final long DEFAULT_DURATION_MS = 60000L;
  private  CountDownTimer timer = null;
  private static CountdownManager instance = null;

  /**
   * Long.MIN_VALUE until the first tick and again after stop, so getRemainingMillis returns it
   * while idle or just after start.
   */
  long remainingMillis = Long.MIN_VALUE;
  CountdownListener listener = defaultListener();

  private static CountdownListener defaultListener()
  {
    return new NoOpCountdownListener();
  }

  public static synchronized CountdownManager getInstance() {
    if (instance == null) {
      instance = new CountdownManager();
    }
    return instance;
  }

  public void setListener(CountdownListener listener)
  {
    if (listener == null)
      this.listener = defaultListener();
    else
      this.listener = listener;
  }

  public void start()
  {
    startTimer(DEFAULT_DURATION_MS, 1000L);
  }

  private void startTimer(long millisInFuture, long countDownInterval)
  {
    // A running countdown is stopped first, and stop also swaps in the no-op listener, so a
    // listener set before such a restart is dropped; call setListener after start to keep it.
    if (!isIdle()) {
      stop();
    }
    this.timer = new CountdownTimerImpl(this, millisInFuture, countDownInterval);
    this.timer.start();
  }

  public boolean isIdle()
  {
    return (this.timer == null) && (this.remainingMillis == Long.MIN_VALUE);
  }

  public long getRemainingMillis() {
    return this.remainingMillis;
  }

  public void stop() {
    this.timer.cancel();
    this.timer = null;
    this.remainingMillis = Long.MIN_VALUE;
    this.listener = defaultListener();
  }

  public interface CountdownListener
  {
    void onTick(long millisUntilFinished);

    void onFinish();
  }
}
