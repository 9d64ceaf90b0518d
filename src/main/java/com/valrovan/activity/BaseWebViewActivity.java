/*
 * Shows a web page with a title bar, back and close buttons and a progress bar, and exposes the
 * activity to page scripts as "valrovanJS" through the WindowJsBridge methods. onCreate turns full
 * screen back off, inflates its views by name through BaseActivity's helpers and sets up the
 * WebView with JavaScript, DOM storage and caching. Navigation is tracked in mHistory: the
 * WebViewClient appends each link the page follows, onBackPressed removes one entry and calls
 * goBack, and clearHistory keeps only the newest. Bridge calls that touch views or the list are
 * posted to mainHandler to run on the UI thread.
 */
package com.valrovan.activity;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.valrovan.sdk.common.WebViewJS;
import com.valrovan.sdk.util.plugin.PluginAnnotation;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BaseWebViewActivity extends BaseActivity implements WebViewJS.WindowJsBridge {

    /** 是否已关闭*/
    private boolean mFinished = false;
    /** 可返回，默认false*/
    private boolean mCanGoBack = false;
    /**
     * When false, the progress bar stays hidden whatever the progress; changed through
     * setProgressEnable.
     */
    private boolean mProgressEnable = true;
    /**
     * Entries are added only by shouldOverrideUrlLoading and clearHistory, and both of those run
     * on the UI thread.
     */
    private List<String> mHistory = new ArrayList<String>();
    
    protected WebView mWebView;
    protected TextView mTitleTxt;
    protected ImageButton mBackIbtn;
    protected ImageButton mCloseIbtn;
    protected ProgressBar mProgressBar;
    
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.onCreate turned full screen on; this page clears it so the status bar shows
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and view ids are found by name; if a view is missing from that layout,
        // findViewById returns null and the listener calls below throw.
        setContentView(layout("lnfusion_webview"));
        
        mWebView = (WebView) findViewById(id("lnsdk_webview_webview"));
        mTitleTxt = (TextView) findViewById(id("lnsdk_webview_title_txt"));
        mBackIbtn = (ImageButton) findViewById(id("lnsdk_webview_back_ibtn"));
        mCloseIbtn = (ImageButton) findViewById(id("lnsdk_webview_close_ibtn"));
        mProgressBar = (ProgressBar) findViewById(id("lnsdk_webview_progress"));
        
        mBackIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button takes the same history path as the hardware back key.
                onBackPressed();
            }
        });
        mCloseIbtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // Webview初始化设置
        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // The app cache is kept in a private app directory named "database".
        settings.setAppCachePath(getApplicationContext().getDir("database", MODE_PRIVATE).getPath());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        
        // Page scripts reach this activity as valrovanJS; on API 17 and above only methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "valrovanJS");
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new BaseWebChromeClient());
        mWebView.setWebViewClient(new BaseWebViewClient());
        mWebView.setDrawingCacheEnabled(false);
        // The page starts with back turned off, which also hides the back button until a subclass
        // calls setCanGoBack(true).
        setCanGoBack(false);
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroy, and the field is then set to null
        // so the destroyed view is not used again.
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
        // The flag is set before super.finish, so isFinished is already true while the activity
        // closes and onBackPressed ignores further presses.
        mFinished = true;
        super.finish();
    }
    
    /** 返回上一级*/
    @Override
    public void onBackPressed() {
        if (!isFinished()) {
            // Example: with history [A, B] and back allowed, B is removed and the WebView goes
            // back, leaving [A]; with only [A], or with back turned off, the activity finishes.
            if (canGoBack() && mHistory.size() > 1) {
                mHistory.remove(mHistory.size() - 1);
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }
    
    public boolean isFinished() {
        return mFinished;
    }
    
    public boolean canGoBack() {
        return mCanGoBack;
    }
    
    protected void setCanGoBack(boolean canGoBack) {
        this.mCanGoBack = canGoBack;
        // GONE rather than INVISIBLE, so the hidden button takes no space in the title bar.
        mBackIbtn.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
    }
    
    protected void setProgressEnable(boolean enable) {
        this.mProgressEnable = enable;
    }

    // JS Bridge
    
    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void setTitle(final String title) {
        // Bridge methods are called off the UI thread, so the view update is posted to the main
        // looper.
        mainHandler.post(new Runnable() {
            public void run() {
                mTitleTxt.setText(title);
                mTitleTxt.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void close() {
        mainHandler.post(new Runnable() {
            public void run() {
                finish();
            }
        });
    }

    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void logout() {
    }

    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void showToast(final String msg) {
        mainHandler.post(new Runnable() {
            public void run() {
                // getContext returns this activity, so the toast belongs to it.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void exit() {
        logout();
    }
    
    @Override
    @JavascriptInterface
    @PluginAnnotation
    public void clearHistory() {
        // the page calls from its own thread: trim on the UI thread, where the list is used
        mainHandler.post(new Runnable() {
            public void run() {
                // nothing recorded yet, nothing to trim
                if (mHistory.isEmpty()) {
                    return;
                }
                // Only the newest URL stays, e.g. [A, B, C] becomes [C], so the next back press
                // finishes the activity instead of going back.
                String url = mHistory.get(mHistory.size() - 1);
                mHistory.clear();
                mHistory.add(url);
            }
        });
    }

    class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link followed is appended, repeats included, and each back press removes one
            // entry.
            mHistory.add(url);
            view.loadUrl(url);
            // loaded here: true keeps the WebView from loading it again
            return true;
        }
    }
    
    class BaseWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100; while enabled, the bar hides at 100 and shows for any
            // lower value.
            mProgressBar.setProgress(newProgress);
            if (mProgressEnable) {
                mProgressBar.setVisibility((newProgress == 100) ? View.GONE : View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
