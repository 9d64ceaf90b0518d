/*
 * Base class for a channel SDK integration. Subclasses supply init, login, logout, payment
 * parsing, role data and lifecycle hooks, while this class owns the shared login request and the
 * payment error path. doFusionSdkLogin builds a LoginRequest from getLoginParam plus values in
 * GlobalState and sends it through an OkHttpAsyncTask. The response then passes through
 * LoginCallbackAdapter, which reaches any caller callback. orderAndPay wraps the subclass
 * parseOrderAndPay, so a thrown exception becomes a failure callback. GlobalState.initResult and
 * the loaded SdkConstants strings must be in place before these paths run.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.LoginRequest;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler.OnChargeListener;
import com.valrovan.sdk.open.CallbackHandler.OnExitListener;
import com.valrovan.sdk.open.CallbackHandler.OnInitListener;
import com.valrovan.sdk.open.CallbackHandler.OnVerifiMobileListener;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.vo.GameRoleBean;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSdkPlatform {

    public static final String EXT = "ext";
    public static final String CONFIG = "config";
    public static final String TOKEN = "token";
    public static final String ACCOUNT = "account";
    public static final String UID = "uid";
    public static final String UNIT = "unit";
    public static final String RATIO = "ratio";
    public static final String CP_AMOUNT = "cp_amount";
    public static final String CP_EXT = "cp_extension";
    public static final String CP_GOOD_NAME = "cp_goodName";
    public static final String CP_ORDER_ID = "cp_orderId";
    public static final String CP_IS_FIXED = "cp_isFixed";
    public static final String CP_ROLE_NAME = "cp_roleName";
    public static final String CP_ROLE_LEVEL = "cp_rolelevel";
    public static final String CP_SERVER_NO = "cp_serverNo";
    public static final String ORDER_NAME = "order_name";
    public static final String ORDER_ID = "order_id";
    public static final String PAY_NOTICE = "pay_notice";
    public static final String GOLD = "gold";
    public static final String NOTIFY_URL = "notify_url";

    public abstract void init(Activity activity, Properties prop, OnInitListener listener);

    @Deprecated
    protected void doFusionSdkLogin(Activity activity, boolean isShow, String... input) {
        // Passes a null callback, so only the global login handling in LoginCallbackAdapter sees
        // the result.
        doFusionSdkLogin(activity, isShow, null, input);
    }

    public void doFusionSdkLogin(Activity activity, String... input) {
        // Public entry point: shows the loading dialog and allows cancelling, with no caller
        // callback.
        doFusionSdkLogin(activity, true, null, input);
    }

    protected void doFusionSdkLogin(Activity activity, boolean isShow, Callback<LoginResponse> callback, String... input) {

        // The adapter tells callback first, if it is not null, and then records the union uid and
        // notifies CallbackHandler, so every login overload ends in the same global handling.
        Callback<LoginResponse> callbackAdapter = new LoginCallbackAdapter(this, callback);

        OkHttpAsyncTask task = new OkHttpAsyncTask<>(callbackAdapter, LoginResponse.class, activity, isShow);
        // isShow drives both the dialog and cancelability, because ProgressAsyncTask shows its
        // LoadingDialog only when cancelable; false means a login with no dialog and no cancel
        // path. It must be set before execute, because onPreExecute reads it.
        task.setCancelAble(isShow);
        // The request is built on the calling thread before the task starts, so getLoginParam and
        // the GlobalState reads happen here, not in the background.
        task.execute(new BaseRequest[]{getLoginRequest(activity, input)});
    }

    @Deprecated
    protected void doFusionSdkLogin(Activity activity, Callback<LoginResponse> callback, String... input) {
        doFusionSdkLogin(activity, true, callback, input);
    }

    public abstract void login(Activity activity);

    protected abstract void parseOrderAndPay(Context context, JsonObject orderInfo, OnChargeListener chargeListener);

    public abstract void logout(Activity activity);

    protected abstract JSONObject getLoginParam(String... input) throws JSONException;

    /**
     * Combines subclass login fields with shared request fields. If getLoginParam throws
     * JSONException, the info field becomes "{}" and the request still goes out.
     * GlobalState.initResult must already be set, since its access token is read without a null
     * check.
     */
    protected LoginRequest getLoginRequest(Context context, String... input) {
        JSONObject jsonObject = null;
        try {
            jsonObject = getLoginParam(input);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        LoginRequest request = new LoginRequest();
        request.setAccess_token(GlobalState.initResult.getAccessToken());
        request.setApiUrl(SdkConstants.ApiPaths.loginPath);
        request.setAppsecret(GlobalState.appSecret);
        request.setInfo(jsonObject.toString());
        request.setNetwork(DeviceInfo.getNetworkType(context));
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setVersion(SdkConstants.version);
        request.setVer(GlobalState.sdkVersion);
        request.setOther(NetMsgHandler.getDeviceOtherInfo(context));
        return request;
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void exit(Activity activity, OnExitListener listener);

    public abstract void setRoleData(Context context, GameRoleBean bean);

    /**
     * The default does nothing and never calls listener; only subclasses that override it report a
     * result.
     */
    public void verifiMobile(Context context, OnVerifiMobileListener listener) {}

    /**
     * Turns any exception thrown synchronously by parseOrderAndPay into onFailure(-203,
     * orderFailMsg). With a null listener, the exception is dropped without even printing its
     * stack trace.
     */
    public void orderAndPay(Context context, JsonObject orderInfo, OnChargeListener chargeListener) {
        try {
            parseOrderAndPay(context, orderInfo, chargeListener);
        } catch (Exception e) {
            if (chargeListener != null) {
                chargeListener.onFailure(-203, SdkConstants.LocalizedStrings.orderFailMsg);
                e.printStackTrace();
            }
        }
    }

    public Object invokeMethod(Activity activity, String to, String msg) {
        return null;
    }

    /**
     * On failure, returns the input unchanged; a null content makes the encoder throw, the throw
     * is caught, and null comes back.
     */
    protected String urlencode(String content) {
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns the UTF-8 decoding of result. The payResult argument is only the fallback returned
     * when decoding throws, for example on a malformed escape such as "%zz".
     */
    protected String urldecode(String result, String payResult) {
        try {
            payResult = URLDecoder.decode(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payResult;
    }

    /**
     * Reads the label from the package's ApplicationInfo. If the package is not found, returns
     * LocalizedStrings.defaultAppName, which is null until loadStrings has run.
     */
    protected String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return SdkConstants.LocalizedStrings.defaultAppName;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

}
