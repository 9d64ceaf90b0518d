/*
 * Handles the result of the init request. On success it stores the parsed result in GlobalState,
 * passes it to the caller and asks ReportManager to upload saved errors. It then starts an
 * InitTask on a new thread, with a main-looper Handler, so the update check follows on the main
 * thread. Cancel and failure are only forwarded, and a null callback is skipped.
 */
package com.valrovan.sdk.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.vo.InitResult;

class InitCallback implements Callback<InitResponse> {

    final InitManager initManager;
    final Callback callback;
    final Context context;

    InitCallback(InitManager initManager, final Callback callback, final Context context) {
        this.initManager = initManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onCancel() {
        if (callback != null) callback.onCancel();
    }

    @Override
    public void onSuccess(InitResponse result) {
        // The result is stored before the callback runs, so the callback can already read
        // GlobalState.initResult.
        GlobalState.initResult = InitResult.parse(result);
        if (callback != null) callback.onSuccess(GlobalState.initResult);
        // 检查一下是否有未上传的error信息
        ReportManager.getInstance().uploadSavedErrors(context);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new InitTask(this, handler)).start();
    }

    @Override
    public void onFailure(ValroVanBaseException failure) {
        if (callback != null) callback.onFailure(failure);
    }

}
