/*
 * Declares the bridge object name and four callback interfaces whose methods page scripts can
 * call.
 */
package com.valrovan.official.common;

import android.webkit.JavascriptInterface;

import com.valrovan.official.util.plugin.JsExposed;

/**
 * Constants and nested interfaces for the WebView JavaScript bridge.
 */
@JsExposed
public class WebViewJS {
    public static final String JS_OBJECT = "valrovanJS";

    public interface CertBridge {
        /**
         * On API 17 and later, only methods carrying this annotation are reachable from
         * JavaScript, so each bridge method needs it.
         */
        @JavascriptInterface
        void setCertType(int certType);
    }

    public interface PayBridge {
        @JavascriptInterface
        void payCallback(int resultCode);

        @JavascriptInterface
        void payStatus(int status);
    }

    public interface UploadBridge {
        /**
         * Takes a type and the name of a script function as plain strings.
         */
        @JavascriptInterface
        void upload(String type, String functionName);
    }

    public interface PageBridge {
        @JavascriptInterface
        void close();

        @JavascriptInterface
        void clearHistory();

        @JavascriptInterface
        void exit();

        @JavascriptInterface
        void setTitle(String title);

        @JavascriptInterface
        void showToast(String message);

        @JavascriptInterface
        void logout();
    }
}
