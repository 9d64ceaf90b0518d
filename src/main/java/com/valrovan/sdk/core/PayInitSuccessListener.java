/*
 * Handles the third-party side of a two-sided initialization whose state is shared through
 * SdkManager.InitCallback. The callback's flags record that a side has finished, while the flags
 * on its owner record whether that side succeeded. Whichever side finishes second reports the
 * combined result to the init listener.
 */
package com.valrovan.sdk.core;

import com.valrovan.sdk.open.CallbackHandler;

/**
 * 第三方初始化完成回调
 */
class PayInitSuccessListener implements CallbackHandler.OnInitListener
{
    /**
     * 父实例.
     */
    final SdkManager.InitCallback parentState;

    /**
     * 构造函数
     */
    PayInitSuccessListener(SdkManager.InitCallback state)
    {
        this.parentState = state;
    }

    @Override
    public void onSuccess()
    {
        this.parentState.thirdInitialized = true;
        this.parentState.owner.thirdInitialized = true;
        // Success is reported only if the own platform has finished and succeeded. If it finished
        // but failed, its stored code and message are reported. If it has not finished yet,
        // nothing happens here and its callback reports later.
        if (this.parentState.valrovanInitialized && this.parentState.owner.valrovanInitialized)
        {
            this.parentState.initListener.onSuccess();
        }
        else if (this.parentState.valrovanInitialized && !this.parentState.owner.valrovanInitialized)
        {
            this.parentState.initListener.onFailure(this.parentState.initCode, this.parentState.initMessage);
        }
    }

    @Override
    public void onFailure(int code, String msg)
    {
        this.parentState.initCode = code;
        this.parentState.initMessage = msg;
        this.parentState.owner.thirdInitialized = false;
        // Set to true even on failure, because this flag means "finished". The own-platform
        // callback then sees it and reports the stored failure.
        this.parentState.thirdInitialized = true;
        if (this.parentState.valrovanInitialized)
        {
            this.parentState.initListener.onFailure(this.parentState.initCode, this.parentState.initMessage);
        }
    }
}
