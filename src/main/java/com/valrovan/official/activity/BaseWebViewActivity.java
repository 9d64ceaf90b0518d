/*
 * Hosts a WebView screen with a title bar, back and close buttons and a progress bar, and
 * registers itself with page scripts as valrovanJS. onCreate inflates the layout, configures the
 * WebView and installs the two client classes; the subclasses shown load their URL after calling
 * super.onCreate. Each link the page follows passes through UrlWebViewClient, which records its
 * URL in mHistory. onBackPressed pops that list and steps the WebView back, and the page's
 * clearHistory trims the list to its newest entry. Bridge calls arrive off the UI thread, so they
 * post their work through mainHandler.
 */
package com.valrovan.official.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrovan.official.common.WebViewJS;
import com.valrovan.official.util.plugin.JsExposed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseWebViewActivity extends BaseActivity implements WebViewJS.PageBridge {
    protected WebView mWebView;
    protected TextView mTitleTxt;
    protected ImageButton mBackIbtn;
    protected ImageButton mCloseIbtn;
    protected ProgressBar mProgressBar;

    /**
     * Set once finish runs. After that onBackPressed ignores presses, and subclasses check it so
     * their finish logic runs only once.
     */
    private boolean mFinished = false;
    /**
     * Whether back presses may step through page history; setCanGoBack keeps the back button's
     * visibility in step with it.
     */
    private boolean mCanGoBack = false;
    /**
     * When false, the progress bar stays hidden whatever the load progress is.
     */
    private boolean mProgressEnable = true;
    // changed on the UI thread and by the page's clearHistory on the bridge thread
    private List<String> mHistory = Collections.synchronizedList(new ArrayList<String>());

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(layout("ln4_webview"));

        mWebView = findViewById(id("ln4_webview_webview"));
        mTitleTxt = findViewById(id("ln4_webview_title_txt"));
        mBackIbtn = findViewById(id("ln4_webview_back_ibtn"));
        mCloseIbtn = findViewById(id("ln4_webview_close_ibtn"));
        mProgressBar = findViewById(id("ln4_webview_progress"));

        mBackIbtn.setOnClickListener(new BaseBackClickListener(this));
        mCloseIbtn.setOnClickListener(new BaseFinishClickListener(this));

        // A wide viewport with overview mode fits wide pages to the screen width; zoom is off for
        // both gestures and built-in controls.
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // The app cache goes into the app-private "database" directory.
        String path = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(path);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);

        // Only methods marked @JavascriptInterface on this activity can be called from the page
        // through this name.
        mWebView.addJavascriptInterface(this, "valrovanJS");
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.setWebViewClient(new UrlWebViewClient());
        mWebView.setDrawingCacheEnabled(false);

        // The back button starts hidden and back presses close the screen; subclasses such as the
        // float-menu page turn it on.
        setCanGoBack(false);
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before destroying it, then nulls the field.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mHistory.clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        mFinished = true;
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Presses are ignored once finishing has begun. Holding the synchronized list's own lock
        // stops a page clearHistory call from changing its size between the check and the removal.
        // Example: with history [A, B], B is removed and the WebView goes back; with [B] alone,
        // the screen closes.
        if (!isFinished()) {
            synchronized (mHistory) {
                if (canGoBack() && mHistory.size() > 1) {
                    mHistory.remove(mHistory.size() - 1);
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    public boolean isFinished() {
        return mFinished;
    }

    public boolean canGoBack() {
        return mCanGoBack;
    }

    /**
     * Must run after the back button has been looked up in onCreate, because it sets that view's
     * visibility.
     */
    protected void setCanGoBack(boolean canGoBack) {
        mCanGoBack = canGoBack;
        mBackIbtn.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
    }

    protected void setProgressEnable(boolean enable) {
        mProgressEnable = enable;
    }

    /**
     * None of these bridge methods touches views directly; each one only posts a runnable, which
     * then runs on the handler's thread.
     */
    @Override
    @JavascriptInterface
    @JsExposed
    public void setTitle(String pageTitle) {
        mainHandler.post(new SetTitleRunnable(this, pageTitle));
    }

    @Override
    @JavascriptInterface
    @JsExposed
    public void close() {
        mainHandler.post(new FinishActivityRunnable(this));
    }

    @Override
    @JavascriptInterface
    @JsExposed
    public void logout() {
        mainHandler.post(new LogoutRunnable(this));
    }

    @Override
    @JavascriptInterface
    @JsExposed
    public void showToast(String msg) {
        mainHandler.post(new ShowToastRunnable(this, msg));
    }

    /**
     * exit behaves the same as logout.
     */
    @Override
    @JavascriptInterface
    @JsExposed
    public void exit() {
        logout();
    }

    /**
     * Keeps only the newest recorded URL, so the next back press closes the screen unless the page
     * navigates again. An empty list is left as it is.
     */
    @Override
    @JavascriptInterface
    @JsExposed
    public void clearHistory() {
        synchronized (mHistory) {
            if (mHistory.isEmpty()) {
                return;
            }
            String last = mHistory.get(mHistory.size() - 1);
            mHistory.clear();
            mHistory.add(last);
        }
    }

    /**
     * Progress runs from 0 to 100. At 40 the bar shows 40 percent, and at 100 it is hidden. When
     * progress is disabled, the bar stays hidden throughout.
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            mProgressBar.setProgress(progress);
            if (mProgressEnable) {
                mProgressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(webView, progress);
        }
    }

    /**
     * Records each followed URL before loading it, which builds the list that onBackPressed uses.
     * A page loaded directly with loadUrl does not pass through here, so it is not recorded.
     */
    class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mHistory.add(url);
            view.loadUrl(url);
            // loaded here already: true, so the WebView does not load it a second time
            return true;
        }
    }
}
