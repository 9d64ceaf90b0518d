/*
 * Runnable that finishes the given web view activity when run, for example after being posted to a
 * handler.
 */
package com.valrovan.official.activity;

class FinishActivityRunnable implements Runnable {
    final BaseWebViewActivity activity;

    FinishActivityRunnable(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
