/*
 * Runnable that restarts the app through DeviceInfo with the stored context. promptUpdateIfNeeded
 * posts it 2000 ms after showing the restart toast.
 */
package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.sdk.util.DeviceInfo;

class UpdateRestartTask implements Runnable {

    final UpdateManager owner;

    final Context context;

    UpdateRestartTask(UpdateManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        DeviceInfo.restartApp(context);
    }
}
