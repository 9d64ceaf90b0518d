/*
 * Cancel listener tied to a BaseActivity; its onCancel body is empty, so cancelling the dialog
 * runs nothing here.
 */
package com.valrovan.official.activity;

import android.content.DialogInterface;

class BaseActivityCancelListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    BaseActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
