/*
 * The main-thread step posted by InitTask; it starts the update check with the context held by
 * InitCallback.
 */
package com.valrovan.sdk.update;

class InitPostTask implements Runnable {

    final InitTask task;

    InitPostTask(InitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().checkForUpdate(task.callback.context);
    }

}
