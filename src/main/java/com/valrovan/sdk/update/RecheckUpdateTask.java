package com.valrovan.sdk.update;

import android.os.AsyncTask;

class RecheckUpdateTask extends AsyncTask<Void, Void, Void> {
    final UpdateCheckCallback2 callback;

    RecheckUpdateTask(UpdateCheckCallback2 callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // 等待2s
            Thread.sleep(2 * 1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        callback.updateManager.requestAppUpdate(callback.context);
        return null;
    }
}
