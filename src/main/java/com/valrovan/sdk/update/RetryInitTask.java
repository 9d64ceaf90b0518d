/*
 * Runs on the thread started by RetryInitCallback and holds that callback for its context, plus
 * the main-looper Handler. The post happens only after the refresh returns.
 */
package com.valrovan.sdk.update;

import android.os.Handler;

import com.valrovan.sdk.util.DeviceInfo;

// 在子线程中刷新设备信息，完成后回到主线程检查更新
class RetryInitTask implements Runnable {

    final RetryInitCallback callback;
    final Handler handler;

    RetryInitTask(RetryInitCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        DeviceInfo.refresh(callback.context, true);
        handler.post(new RetryInitPostTask(this));
    }
}
