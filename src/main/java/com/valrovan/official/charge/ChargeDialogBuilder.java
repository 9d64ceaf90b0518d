/*
 * Pays an order through the Alipay SDK and reports the outcome to the game. show looks up PayTask
 * by reflection and builds and signs the order with the merchant fields given to create. It then
 * runs the blocking pay call on a new thread and reads the returned status. Back on the UI thread,
 * it calls CallbackHelper and finishes the activity. There are three outcomes: success, user
 * cancel, and failure for every other status or error. A missing SDK or a signing error reports
 * failure at once, before any thread starts.
 */
package com.valrovan.official.charge;

import android.app.Activity;
import android.util.Base64;

import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.PayChannel;
import com.valrovan.official.vo.PayResult;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Locale;

/** Alipay app payment: signs the order and hands it to the Alipay SDK (com.alipay.sdk.app.PayTask), found by reflection. */
public class ChargeDialogBuilder {

    private final Activity activity;
    private final String partner;
    private final String seller;
    private final String privateKey;
    private final String notifyUrl;
    private final String returnUrl;

    /**
     * Private, so instances come only from create.
     */
    private ChargeDialogBuilder(Activity activity, String partner, String seller, String privateKey, String notifyUrl, String returnUrl) {
        this.activity = activity;
        this.partner = partner;
        this.seller = seller;
        this.privateKey = privateKey;
        this.notifyUrl = notifyUrl;
        this.returnUrl = returnUrl;
    }

    public static ChargeDialogBuilder create(Activity activity, String partner, String seller, String privateKey, String notifyUrl, String returnUrl) {
        return new ChargeDialogBuilder(activity, partner, seller, privateKey, notifyUrl, returnUrl);
    }

    /** Pays the order (amount in cents) and reports the result; the pay screen closes after it. */
    public void show(String orderNo, String goodName, String tips, final long amount) {
        // These are final so the worker thread's Runnable can capture them.
        final Object task;
        final Method pay;
        final String order;
        try {
            // If the class, its Activity constructor or its pay method is absent, the
            // not-supported failure is reported and nothing else runs.
            Class<?> cls = Class.forName("com.alipay.sdk.app.PayTask");
            task = cls.getConstructor(Activity.class).newInstance(activity);
            pay = cls.getMethod("pay", String.class, boolean.class);
        } catch (Exception e) {
            CallbackHelper.onChargeFailure(-106, string("ln4_py_ap_not_support"));
            return;
        }
        try {
            // Signing errors, such as a key that does not decode, end in the general failure
            // message.
            order = signedOrder(orderNo, goodName, tips, amount);
        } catch (Exception e) {
            CallbackHelper.onChargeFailure(-106, string("ln4_py_fail"));
            return;
        }
        // PayTask.pay blocks, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    // Any reflection error becomes an empty result, which falls through to failure
                    // below.
                    result = String.valueOf(pay.invoke(task, order, true));
                } catch (Exception e) {
                    result = "";
                }
                // Scans the result text for the status. Text holding "resultStatus={9000}" gives
                // "9000", while any other status, such as 4000, gives "".
                final String status = result.contains("resultStatus={9000}") ? "9000"
                        : result.contains("resultStatus={6001}") ? "6001" : "";
                // Callbacks and finish run on the UI thread, because the pay call ran on the
                // worker.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report(status, amount);
                        activity.finish();
                    }
                });
            }
        }).start();
    }

    /**
     * amount stays in cents in the reported result.
     */
    private void report(String status, long amount) {
        if ("9000".equals(status)) {
            PayResult result = new PayResult();
            result.setAmount(amount);
            result.setPayIdentify(PayChannel.PAY_TYPE_ALIPAY);
            CallbackHelper.onChargeSuccess(result);
        } else if ("6001".equals(status)) {
            CallbackHelper.onChargeFailure(-102, string("ln4_py_cancel"));
        } else {
            CallbackHelper.onChargeFailure(-106, string("ln4_py_fail"));
        }
    }

    /** The order in Alipay's app form, signed with the merchant's RSA key. */
    private String signedOrder(String orderNo, String goodName, String tips, long amount) throws Exception {
        // total_fee turns cents into whole units with two decimals, so 1999 gives "19.99".
        // Locale.US keeps a decimal point where some locales would use a comma.
        String info = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + orderNo
                + "\"&subject=\"" + goodName + "\"&body=\"" + tips
                + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", amount / 100.0)
                + "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&return_url=\"" + returnUrl + "\"";
        Signature signer = Signature.getInstance("SHA1WithRSA");
        // The key string is base64 of a PKCS#8 private key, and the signature covers the UTF-8
        // bytes of info exactly as built.
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signer.update(info.getBytes("UTF-8"));
        // NO_WRAP keeps line breaks out of the signature. It is then URL-encoded, because base64
        // can contain +, / and =.
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        return info + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
    }

    /**
     * Looks up a string resource by name through ResourceHelper.
     */
    private static String string(String name) {
        ResourceHelper helper = ResourceHelper.getInstance();
        return helper.getResources().getString(helper.getStringId(name));
    }
}
