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
    if (task.task.getWindowToken() == null || task.task.menuLayout.isShown() || task.task.dragging) {
      return;
    }
    task.task.layoutParams.x = 0;
    task.task.windowManager.updateViewLayout(task.task, task.task.layoutParams);
    task.task.icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_image_left"));
    task.task.icon.setLayoutParams(new LinearLayout.LayoutParams(task.task.iconSize/2, task.task.iconSize));
  }
}
