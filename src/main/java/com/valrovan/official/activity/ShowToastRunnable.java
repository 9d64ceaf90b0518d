/*
 * Runnable that shows a short toast with the given message using the web view activity's context
 * when run.
 */
package com.valrovan.official.activity;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final BaseWebViewActivity activity;
    final String message;

    ShowToastRunnable(BaseWebViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
