/*
 * Retries a full app update check. It sleeps two seconds on a background thread, then calls
 * requestAppUpdate with the manager and context held by the given AppUpdateCheckCallback.
 */
package com.valrovan.sdk.update;

import android.os.AsyncTask;

class RecheckUpdateTask extends AsyncTask<Void, Void, Void> {
    final AppUpdateCheckCallback callback;

    RecheckUpdateTask(AppUpdateCheckCallback callback) {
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

        callback.updateManager.requestAppUpdate(callback.context);
        return null;
    }
}
