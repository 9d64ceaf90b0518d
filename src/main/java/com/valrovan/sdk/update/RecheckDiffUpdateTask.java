/*
 * Retries a failed differential update check. It sleeps two seconds on a background thread, then
 * calls requestDiffUpdate with the callback's manager and context, so repeated failures keep
 * retrying every two seconds.
 */
package com.valrovan.sdk.update;

import android.os.AsyncTask;

class RecheckDiffUpdateTask extends AsyncTask<Void, Void, Void> {
    final DiffUpdateCheckCallback callback;

    RecheckDiffUpdateTask(DiffUpdateCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // 等待2s
            Thread.sleep(2 * 1000L);
        } catch (InterruptedException e) {
            // An interrupted sleep is only printed, and the request is still sent.
            e.printStackTrace();
        }

        callback.updateManager.requestDiffUpdate(callback.context);
        return null;
    }
}
