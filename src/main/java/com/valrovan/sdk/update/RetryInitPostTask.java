/*
 * The main-thread step posted by RetryInitTask; it starts the update check using the context held
 * by RetryInitCallback.
 */
package com.valrovan.sdk.update;

class RetryInitPostTask implements Runnable {

    final RetryInitTask task;

    RetryInitPostTask(RetryInitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().checkForUpdate(task.callback.context);
    }
}
