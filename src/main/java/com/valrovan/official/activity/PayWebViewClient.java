package com.valrovan.official.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes page navigations inside the pay web view: some links go to an outside app through
 * ACTION_VIEW, and all others load in the same view.
 */
class PayWebViewClient extends WebViewClient {
    final PyWebViewActivity activity;

    PayWebViewClient(PyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link goes outside only if it contains weixin, lacks swiftpass.cn, and the channel is
        // not heepay in any case; payIdentify must be non-null here.
        if (url.contains("weixin") && !url.contains("swiftpass.cn") && !activity.payIdentify.equalsIgnoreCase("heepay")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // If no installed activity can handle the link, the pay ends with the not-installed
            // code, which finish reports.
            boolean isInstall = activity.isIntentResolvable(activity, intent);

            if (isInstall) {
                activity.startActivity(intent);
            } else {
                // 未安装微信
                activity.payStatus = PyWebViewActivity.WX_NOT_INSTALLED_CODE;
                activity.finish();
            }
        } else {
            view.loadUrl(url);
        }
        // Always true, so the WebView never does its own navigation; each URL is either handed off
        // or loaded explicitly above.
        return true;
    }
}
