/*
 * Click listener that sends a tap to the web view activity's onBackPressed, so the tap acts like
 * the back key.
 */
package com.valrovan.official.activity;

import android.view.View;

class BaseBackClickListener implements View.OnClickListener {
    final BaseWebViewActivity activity;

    BaseBackClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
