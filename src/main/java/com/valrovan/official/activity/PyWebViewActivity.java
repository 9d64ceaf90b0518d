/*
 * Shows a payment page in a web view and reports the result to the SDK callbacks when it closes.
 * The launch extras give the URL, amount and channel id. Page JavaScript sets payStatus through
 * the bridge methods, PayWebViewClient can set it for a missing outside app, and back sets it to
 * cancel. finish maps the final payStatus to one success or failure callback, so every close path
 * reports exactly one outcome.
 */
package com.valrovan.official.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.valrovan.official.common.WebViewJS;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.plugin.JsExposed;
import com.valrovan.official.vo.PayResult;

import java.util.List;

/**
 * 支付响应页
 */
public class PyWebViewActivity extends BaseWebViewActivity implements WebViewJS.PayBridge {
    /**
     * Local result codes: -10 cancel, -11 outside app missing, 0 success, 1 processing; any other
     * value is reported as a failure with that code.
     */
    private static final int CANCEL_CODE = -10;
    static final int WX_NOT_INSTALLED_CODE = -11;
    private static final int SUCCESS_CODE = 0;
    private static final int PROCESSING_CODE = 1;

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PAY_MONEY = "pay_money";
    public static final String EXTRA_PAY_IDENTIFY = "pay_identify";
    //当前支付url
    private String currentUrl;
    //充值金额
    private long payMoney;
    /**
     * Package-visible so PayWebViewClient can choose handling by channel; it holds the
     * pay_identify extra.
     */
    String payIdentify;

    //充值结果
    int payStatus = CANCEL_CODE;

    /**
     * 直达本页面的方法
     *
     * @param url       设置的url
     * @param payMoney  充值金额
     * @param identify  充值渠道标识
     */
    public static void launch(Context context, String url, long payMoney, String identify) {
        Intent intent = new Intent(context, PyWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAY_IDENTIFY, identify);
        intent.putExtra(EXTRA_PAY_MONEY, payMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        // The amount defaults to 0 when the extra is missing, and that 0 is what a success result
        // would report.
        payMoney = getIntent().getLongExtra(EXTRA_PAY_MONEY, 0);
        payIdentify = getIntent().getStringExtra(EXTRA_PAY_IDENTIFY);

        // The client is set before the first load so the starting URL already goes through its
        // routing.
        mWebView.setWebViewClient(new PayWebViewClient(this));

        mWebView.loadUrl(currentUrl);
        setProgressEnable(false);//支付过程不显示进度条
        setTitle(string("ln4_py_title"));
    }

    @Override
    public void finish() {
        // Any status other than success, cancel or not-installed, including processing (1), ends
        // in the generic failure callback carrying that status.
        if (payStatus == SUCCESS_CODE) {
            PayResult result = new PayResult();
            result.setAmount(payMoney);
            result.setPayIdentify(payIdentify);
            CallbackHelper.onChargeSuccess(result);
        } else if (payStatus == CANCEL_CODE) {
            CallbackHelper.onChargeFailure(-102, string("ln4_py_cancel"));
        } else if (payStatus == WX_NOT_INSTALLED_CODE) {
            Toast.makeText(PyWebViewActivity.this, string("ln4_py_wx_not_install"), Toast.LENGTH_SHORT).show();
            CallbackHelper.onChargeFailure(-106, string("ln4_py_wx_not_install"));
        } else {
            CallbackHelper.onChargeFailure(payStatus, string("ln4_py_fail"));
        }
        // The callback runs before super.finish, so it is reported before the activity is torn
        // down.
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back keeps a success already reported by the page; any other status becomes cancel
        // before finishing.
        if (payStatus != SUCCESS_CODE) {
            payStatus = CANCEL_CODE;
        }
        finish();
    }

    final boolean isIntentResolvable(Context context, Intent intent) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // True when at least one installed activity matches the intent; the context argument is
        // unused and the activity's own PackageManager is used.
        return list.size() > 0;
    }

    @JavascriptInterface
    @JsExposed
    @Override
    public void payCallback(final int resultCode) {
        // JavascriptInterface methods run on a WebView background thread, so the status change and
        // finish are posted to the main handler.
        mainHandler.post(new PayResultRunnable(this, resultCode));
    }

    @JavascriptInterface
    @JsExposed
    @Override
    public void payStatus(int status) {
        // Only records the status without closing; the value is reported on the next finish.
        payStatus = status;
    }

}
