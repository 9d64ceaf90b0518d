/*
 * Groups the JavaScript bridge interfaces a WebView page can call: window actions, integer
 * progress or status updates, a single integer value, and named string messages. Each method is
 * marked @JavascriptInterface.
 */
package com.valrovan.sdk.common;

import android.webkit.JavascriptInterface;

import com.valrovan.sdk.util.plugin.PluginAnnotation;

@PluginAnnotation
public class WebViewJS {

    /**
     * The JavaScript-side name for the bridge object.
     */
    public final static String JS_OBJECT = "valrovanJS";

    public interface WindowJsBridge {
        @JavascriptInterface
        public void setTitle(String title);

        @JavascriptInterface
        public void showToast(String text);

        @JavascriptInterface
        public void close();

        @JavascriptInterface
        public void logout();

        @JavascriptInterface
        public void exit();

        @JavascriptInterface
        public void clearHistory();

    }

    public interface IntJsBridge {
        @JavascriptInterface
        public void onProgressChanged(int progress);

        @JavascriptInterface
        public void onStatusChanged(int status);
    }

    public interface SingleIntJsBridge {
        @JavascriptInterface
        public void onValueChanged(int value);
    }

    public interface MessageJsBridge {
        @JavascriptInterface
        void sendMessage(String name, String message);
    }

}
