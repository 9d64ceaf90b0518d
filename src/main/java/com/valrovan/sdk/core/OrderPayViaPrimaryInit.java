/*
 * Waits for the third-party platform's init result before placing an order. On success it calls
 * thirdPartyPlatform.orderAndPay with the owner's context, the saved order and the owner's charge
 * listener. On failure it passes the code and message to that listener if one is set.
 */
package com.valrovan.sdk.core;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;

/**
 * 访问第三方服务器下单付款
 */
class OrderPayViaPrimaryInit implements CallbackHandler.OnInitListener
{
    /**
     * 父实例.
     */
    final SdkManager.ChargeCallback owner;

    /**
     * 订单信息.
     */
    final JsonObject orderInfo;

    OrderPayViaPrimaryInit(SdkManager.ChargeCallback owner, JsonObject orderInfo)
    {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess()
    {
        // The charge listener goes to orderAndPay as it is, so the platform reports the payment
        // result to it directly.
        this.owner.owner.thirdPartyPlatform.orderAndPay(this.owner.context, this.orderInfo, this.owner.chargeListener);
    }

    @Override
    public void onFailure(int code, String msg)
    {
        if (null != this.owner.chargeListener)
        {
            this.owner.chargeListener.onFailure(code, msg);
        }
    }
}
