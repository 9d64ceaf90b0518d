/*
 * Wraps an optional caller callback for login results and adds SDK-wide handling, telling the
 * caller first. On success, it stores the union uid in GlobalState and passes account, union uid
 * and token to CallbackHandler.onLoginSuccess. On failure, it passes the error code and message to
 * CallbackHandler.onLoginFailure.
 */
package com.valrovan.sdk.common;

import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.open.CallbackHandler;

/**
 * 登录回调处理
 */
class LoginCallbackAdapter implements Callback<LoginResponse> {

    final Callback callback;
    final BaseSdkPlatform platform;

    LoginCallbackAdapter(BaseSdkPlatform platform, Callback callback) {
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (callback != null)
            callback.onCancel();
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (callback != null)
            callback.onSuccess(response);

        GlobalState.unionUid = response.data.getUnion_uid();

        CallbackHandler.onLoginSuccess(response.data.getAccount(),
                response.data.getUnion_uid(), response.data.getLogin_token());

    }

    @Override
    public void onFailure(ValroVanBaseException error) {
        if (callback != null)
            callback.onFailure(error);

        CallbackHandler.onLoginFailure(error.getErrorCode(), error.getMessage());
    }
}
