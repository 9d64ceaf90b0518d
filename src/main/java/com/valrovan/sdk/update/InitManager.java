/*
 * A singleton that sends the activate and init requests through OkHttpAsyncTask. Both init methods
 * check the same four GlobalState values before any request and fail with code -109 on the first
 * empty one. A successful response goes to InitCallback for init and to RetryInitCallback for
 * initWithToast. Each of those stores the result and leads to an update check. Only init refreshes
 * device info beforehand.
 */
package com.valrovan.sdk.update;

import android.content.Context;
import android.widget.Toast;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.StringUtil;
import com.valrovan.sdk.vo.InitResult;

/**
 * <p> 初始化数据
 */

public class InitManager {
    private static InitManager instance;

    private InitManager() {
    }

    /**
     * Creates the single instance on the first call while holding the class lock.
     */
    public static synchronized InitManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    public void activate(Context context){
        // No callback is given to the task, so the caller gets no result from activation.
        OkHttpAsyncTask task = new OkHttpAsyncTask(null,BaseResponse.class,context,false);
        task.setCancelAble(false);
        task.execute(new BaseRequest[]{NetMsgHandler.createActivateRequest(context)});
    }

    /**
     * Refreshes device info, then checks appSecret, appId, sdkVersion and adVersion in that
     * order. The first empty one fails with -109 and no request is sent. Otherwise InitCallback
     * handles the response.
     */
    public void init(final Context context, final Callback<InitResult> callback) {
        DeviceInfo.refresh(context,false);
        if (StringUtil.isEmpty(GlobalState.appSecret)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAppSecretMsg));
        } else if (StringUtil.isEmpty(GlobalState.appId)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAppIdMsg));
        } else if (StringUtil.isEmpty(GlobalState.sdkVersion)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAdMsg));
        } else if (StringUtil.isEmpty(GlobalState.adVersion)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAdVersionMsg));
        } else {
            // Passes false to the task and forbids cancelling, unlike initWithToast, which passes
            // true and allows it.
            OkHttpAsyncTask task = new OkHttpAsyncTask(new InitCallback(this,callback,context),InitResponse.class, context, false);
            task.setCancelAble(false);
            task.execute(new BaseRequest[]{NetMsgHandler.createInitRequest(context)});
        }
    }

    /**
     * Runs the same checks with the same error code as init, but device info is not refreshed
     * first. Each failure reports to the callback and then shows a short toast with the matching
     * tips text. The callback must not be null, because failures call it directly. The context
     * must be able to show a Toast.
     */
    public void initWithToast(final Context context, final Callback<InitResult> callback) {
        if (StringUtil.isEmpty(GlobalState.appSecret)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAppSecretMsg));
            Toast.makeText(context, SdkConstants.LocalizedStrings.initNoAppSecretTips, Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(GlobalState.appId)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAppIdMsg));
            Toast.makeText(context, SdkConstants.LocalizedStrings.initNoAppIdTips, Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(GlobalState.sdkVersion)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAdMsg));
            Toast.makeText(context, SdkConstants.LocalizedStrings.initNoAdTips, Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(GlobalState.adVersion)) {
            callback.onFailure(new ValroVanBaseException(-109, SdkConstants.LocalizedStrings.initNoAdVersionMsg));
            Toast.makeText(context, SdkConstants.LocalizedStrings.initNoAdVersionTips, Toast.LENGTH_SHORT).show();
        } else {
            // RetryInitCallback handles success the same way InitCallback does, but starts
            // RetryInitTask instead.
            OkHttpAsyncTask task = new OkHttpAsyncTask(new RetryInitCallback(this,callback,context),InitResponse.class, context, true);
            task.setCancelAble(true);
            task.execute(new BaseRequest[]{NetMsgHandler.createInitRequest(context)});
        }
    }
}
