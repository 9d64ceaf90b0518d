/*
 * Shows a certification page in the shared WebView screen and reports the outcome through
 * CertResult. The page reports its status through setCertType. Status 0 records success and closes
 * the screen. Every other exit goes through finish: without force it reports failure and closes,
 * and with force it shows a confirmation dialog. Only that dialog's negative button then reports
 * failure and closes.
 */
package com.valrovan.official.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.common.WebViewJS;
import com.valrovan.official.util.plugin.JsExposed;
import com.valrovan.official.vo.CertResult;

public class CertWebviewActivity extends BaseWebViewActivity implements WebViewJS.CertBridge {
    /**
     * Status the page reports on success; mState starts at -1, so if no status arrives the screen
     * counts as not certified.
     */
    private static final int STATE_OK = 0;
    private static final String EXTRA_TIME = "extra_time";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_FORCE = "extra_force";

    public static void showCertUI(Context context, int type, String url, boolean force) {
        Intent intent = new Intent(context, CertWebviewActivity.class);
        intent.putExtra(EXTRA_TIME, type);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FORCE, force);
        context.startActivity(intent);
    }

    private int mCertTime;
    private int mState = -1;
    private boolean mIsForceCert;
    private String mCertUrl;
    private AlertDialog.Builder mDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to time 0, a null URL and no force.
        mCertTime = getIntent().getIntExtra(EXTRA_TIME, 0);
        mCertUrl = getIntent().getStringExtra(EXTRA_URL);
        mIsForceCert = getIntent().getBooleanExtra(EXTRA_FORCE, false);
        mWebView.loadUrl(mCertUrl);
        // The load progress bar stays hidden on this page.
        setProgressEnable(false);
        setTitle(string("ln4_cert_title"));

        mDialogBuilder = new AlertDialog.Builder(this);
        mDialogBuilder.setTitle(string("ln4_cert_title"));
        mDialogBuilder
                .setMessage(string(mCertTime == CertResult.TIME_LOGIN ? "ln4_cert_warning_login" : "ln4_cert_warning_py"));
        mDialogBuilder.setCancelable(false);
    }

    @Override
    public void finish() {
        // Once the base finish has set the finished flag, any further call does nothing.
        if (!isFinished()) {
            if (mState == STATE_OK) {
                // On success, clears the pending time in GlobalState.certResult and reports
                // success together with the force flag.
                GlobalState.certResult.setTime(CertResult.TIME_NONE);
                CertResult.certClose(true, mIsForceCert);
            } else {
                if (mIsForceCert) {
                    // The positive button only dismisses the dialog, so the user stays on the
                    // page.
                    mDialogBuilder.setPositiveButton(string("ln4_cert_yes"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                    mDialogBuilder.setNegativeButton(string("ln4_cert_no"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            CertResult.certClose(false, true);
                            // Calls the base finish directly and skips this override, which would
                            // otherwise show the dialog again.
                            CertWebviewActivity.super.finish();
                        }
                    });
                    mDialogBuilder.show();
                    // Returns without finishing; the dialog's negative button finishes later.
                    return;
                } else {
                    CertResult.certClose(false, mIsForceCert);
                }
            }
            super.finish();
        }
    }

    @JavascriptInterface
    @JsExposed
    @Override
    public void setCertType(final int type) {
        // Set from the bridge thread. Finish is posted only for status 0, and when it runs it
        // reads mState to take the success path.
        mState = type;
        if (type == STATE_OK) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

}
