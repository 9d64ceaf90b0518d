/*
 * WebViewClient for the notice activity whose URL hook returns the default decision; the activity
 * reference is kept but not read.
 */
package com.valrovan.official.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
    final NoticeDialogActivity activity;

    NoticeWebViewClient(NoticeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
