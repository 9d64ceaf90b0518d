/*
 * Handles the own platform's side of a two-sided initialization whose state is shared through
 * SdkManager.InitCallback. The callback's flags record that a side has finished, while the flags
 * on its owner record whether that side succeeded. Whichever side finishes second reports the
 * combined result to the init listener.
 */
package com.valrovan.sdk.core;

import com.valrovan.sdk.open.CallbackHandler;

/**
 * 平台初始化完成回调
 */
class PayInitFlagListener implements CallbackHandler.OnInitListener
{
    /**
     * 父实例.
     */
    final SdkManager.InitCallback parentState;

    /**
     * 构造函数
     */
    PayInitFlagListener(SdkManager.InitCallback state)
    {
        this.parentState = state;
    }

    @Override
    public void onSuccess()
    {
        this.parentState.owner.valrovanInitialized = true;
        this.parentState.valrovanInitialized = true;
        // Success is reported only if the third-party side has finished and succeeded. If it
        // finished but failed, its stored code and message are reported. If it has not finished
        // yet, nothing happens here and its own callback reports later.
        if (this.parentState.thirdInitialized && this.parentState.owner.thirdInitialized)
        {
            this.parentState.initListener.onSuccess();
        }
        else if (this.parentState.thirdInitialized && !this.parentState.owner.thirdInitialized)
        {
            this.parentState.initListener.onFailure(this.parentState.initCode, this.parentState.initMessage);
        }
    }

    @Override
    public void onFailure(int code, String msg)
    {
        this.parentState.initCode = code;
        this.parentState.initMessage = msg;
        this.parentState.owner.valrovanInitialized = false;
        // Set to true even on failure, because this flag means "finished". The third-party
        // callback then sees it and reports the stored failure.
        this.parentState.valrovanInitialized = true;
        if (this.parentState.thirdInitialized)
        {
            this.parentState.initListener.onFailure(this.parentState.initCode, this.parentState.initMessage);
        }
    }
}
