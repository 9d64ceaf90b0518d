/*
 * Wraps the merchant charge listener. A successful payment goes first to that listener and is then
 * reported to the assist platform with the order id and amount taken from the order info. Failures
 * are only passed on.
 */
package com.valrovan.sdk.core;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.update.AssistPlatformManager;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

class ChargeResultReporter implements CallbackHandler.OnChargeListener
{
    final SdkManager.ChargeCallback owner;

    final CallbackHandler.OnChargeListener chargeListener;

    final JsonObject orderInfo;

    ChargeResultReporter(SdkManager.ChargeCallback owner, CallbackHandler.OnChargeListener listener, JsonObject orderInfo)
    {
        this.owner = owner;
        this.chargeListener = listener;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSuccess(PayResult result)
    {
        // The merchant listener is optional, and the report below still runs when it is null.
        if (null != chargeListener)
        {
            chargeListener.onSuccess(result);
        }
        // Any failure while building or sending the report is caught and printed, so it cannot
        // undo the success already delivered. Examples are a missing member, for which Gson's get
        // returns null, or a context that is not an Activity.
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderInfo.get("order_id").getAsString());
            // The report's "amount" comes from the order's "cp_amount" member.
            jsonObject.put("amount", orderInfo.get("cp_amount").getAsString());
            AssistPlatformManager.getInstance(owner.context).dispatchPay((Activity)owner.context,
                jsonObject);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int payResultCode, String msg)
    {
        if (null != chargeListener)
        {
            chargeListener.onFailure(payResultCode, msg);
        }
    }
}
