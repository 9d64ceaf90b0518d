package com.valrovan.official.view;

import android.widget.LinearLayout;

import com.valrovan.official.util.ResourceHelper;

/**
 * Does nothing while the view is not in a window (it is built at init, before it is shown), the
 * menu is visible or a finger is down. Otherwise it moves the window to x 0 and shows a half-width
 * edge image.
 */
class FloatHideRunnable implements Runnable {
  final FloatHideTask task;

  FloatHideRunnable(FloatHideTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    if (task.floatView.getWindowToken() == null || task.floatView.menuLayout.isShown() || task.floatView.dragging) {
      return;
    }
    task.floatView.layoutParams.x = 0;
    task.floatView.windowManager.updateViewLayout(task.floatView, task.floatView.layoutParams);
    task.floatView.icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_image_left"));
    task.floatView.icon.setLayoutParams(new LinearLayout.LayoutParams(task.floatView.iconSize/2, task.floatView.iconSize));
  }
}
