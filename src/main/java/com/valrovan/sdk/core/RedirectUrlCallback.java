/*
 * Handles the server's reply to a redirect-URL request by opening a floating web view. On success
 * it shows the returned URL. On failure it shows a short connection-error toast and opens the URL
 * given at construction instead. On cancel it opens nothing.
 */
package com.valrovan.sdk.core;

import android.app.Activity;
import android.widget.Toast;

import com.valrovan.activity.FloatWebViewActivity;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.dto.RediretUrlResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

/**
 * 获取重定向地址响应回调
 */
class RedirectUrlCallback implements Callback<RediretUrlResponse>
{
    /**
     * previous url.
     */
    final String fallbackUrl;

    /**
     * parent instance.
     */
    final SdkManager sdkManager;

    final Activity activity;

    /**
     * constructor.
     * 
     * @param sdkManager parent instance
     * @param url previous url
     */
    RedirectUrlCallback(SdkManager sdkManager, Activity activity, String url)
    {
        this.sdkManager = sdkManager;
        this.activity = activity;
        this.fallbackUrl = url;
    }

    @Override
    public void onCancel()
    {
        // do nothing.
    }

    @Override
    public void onSuccess(RediretUrlResponse resp)
    {
        // resp.data must be non-null here, and its URL is passed on as given.
        FloatWebViewActivity.start(activity, resp.data.getUrl());
    }

    @Override
    public void onFailure(ValroVanBaseException e)
    {
        Toast.makeText(this.activity,
            SdkConstants.LocalizedStrings.httpConnectErrorMsg,
            Toast.LENGTH_SHORT).show();
        // The toast is queued first, then the fallback page opens, so the user sees the error over
        // the old page.
        FloatWebViewActivity.start(activity, fallbackUrl);
    }
}
