/*
 * Closes the notice activity on tap, first calling the static close callback when one has been
 * registered.
 */
package com.valrovan.official.activity;

import android.view.View;

class NoticeCloseClickListener implements View.OnClickListener {
    final NoticeDialogActivity activity;

    NoticeCloseClickListener(NoticeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // closeCallback is static and optional; when null the activity still finishes.
        if (NoticeDialogActivity.closeCallback != null) {
            NoticeDialogActivity.closeCallback.onClose();
        }
        activity.finish();
    }
}
