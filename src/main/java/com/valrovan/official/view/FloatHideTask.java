/*
 * Runs once on the Timer's thread and only posts a new FloatHideRunnable to the main looper, where
 * the window and icon changes must happen.
 */
package com.valrovan.official.view;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class FloatHideTask extends TimerTask {
  final MyFloatView floatView;

  FloatHideTask(MyFloatView floatView) {
    this.floatView = floatView;
  }

  @Override
  public void run() {
    Handler mainHandler = new Handler(Looper.getMainLooper());
    FloatHideRunnable hideRunnable = new FloatHideRunnable(this);
    mainHandler.post(hideRunnable);
  }
}
