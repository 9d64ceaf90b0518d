/*
 * Links a loading dialog back to its task: cancelling the dialog calls cancel(true), and the
 * task's onCancelled then dismisses the dialog.
 */
package com.valrovan.sdk.common;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

  final ProgressAsyncTask task;

  CancelListener(ProgressAsyncTask task) {
    this.task = task;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    task.cancel(true);
  }
}
