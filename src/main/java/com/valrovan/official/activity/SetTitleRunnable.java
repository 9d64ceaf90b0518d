/*
 * Runnable that puts the given text in the web view activity's title view and makes that view
 * visible.
 */
package com.valrovan.official.activity;

import android.view.View;

class SetTitleRunnable implements Runnable {

    final BaseWebViewActivity activity;
    final String text;

    SetTitleRunnable(BaseWebViewActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.mTitleTxt.setText(text);
        // The title view may be hidden until a title is set, so making it visible here is needed
        // for the text to appear.
        activity.mTitleTxt.setVisibility(View.VISIBLE);
    }
}
