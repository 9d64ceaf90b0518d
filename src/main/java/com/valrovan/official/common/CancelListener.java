/*
 * Cancels its task, allowing the worker thread to be interrupted, when the attached dialog is
 * cancelled.
 */
package com.valrovan.official.common;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final ProgressAsyncTask task;

    CancelListener(ProgressAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
