package com.valrovan.sdk.update;

class RetryInitPostTask implements Runnable {

    final RetryInitTask outer;

    RetryInitPostTask(RetryInitTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Runs on the main looper through RetryInitTask's handler.
        UpdateManager.getInstance().checkForUpdate(outer.outer.context);
    }
}
