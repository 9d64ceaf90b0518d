/*
 * Click listener that closes the web view activity by calling its finish directly, without going
 * through the back handling.
 */
package com.valrovan.official.activity;

import android.view.View;

class BaseFinishClickListener implements View.OnClickListener {
    final BaseWebViewActivity activity;

    BaseFinishClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
