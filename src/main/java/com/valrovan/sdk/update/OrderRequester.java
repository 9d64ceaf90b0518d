package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.util.StringUtil;

/**
 * 下单请求管理.
 * 
 */
public class OrderRequester {
    private static OrderRequester instance = null;

    private OrderRequester() {
    }

    public static synchronized OrderRequester getInstance(final Context context) {
        if (instance == null) {
            instance = new OrderRequester();
        }

        return instance;
    }

    /**
     * 获取SDK-服务器交易号
     *
     * @param orderId 交易号
     * @param itemName 商品名
     * @param itemDesc 商品描述
     * @param notifyUrl 回调地址
     * @param payChannel 支付渠道
     * @param payMethod 支付方式
     * @param extraData 额外回传信息
     * @param aesKey 加密key
     * @param callback 回调
     * @param isValroVan 是否自有平台下单
     */
    public void requestOrder(final android.content.Context context, final long orderId,
                             final String itemName, final String itemDesc, final String notifyUrl,
                             final String payChannel, final String payMethod,
                             final String extraData, final String aesKey, final Callback<OrderResponse> callback,
                             final boolean isValroVan) {
        OkHttpAsyncTask task = new OkHttpAsyncTask<>(
                new OrderCallbackWrapper(this, callback),
                OrderResponse.class, context, true);
        task.setCancelAble(true);
        if (!StringUtil.isEmpty(GlobalState.initResult.getPayNotice())) {
            FusionNoticeDialogActivity.showNoticeDialog(context,
                    ((SdkConstants.LocalizedStrings) null).globalNotice,
                    GlobalState.initResult.getPayNotice(),
                    new NoticeCloseOrderListener(this, isValroVan, task, orderId, itemName, itemDesc, notifyUrl,
                            payChannel, payMethod, extraData, aesKey));
        } else if (isValroVan) {
            task.execute(new BaseRequest[]{NetMsgHandler.createValroVanOrderRequest(
                    String.valueOf(orderId), itemName, itemDesc,
                    notifyUrl, payChannel, payMethod, extraData, aesKey)});
        } else {
            task.execute(new BaseRequest[]{NetMsgHandler.createOrderRequest(
                    String.valueOf(orderId), itemName, itemDesc,
                    notifyUrl, payChannel, payMethod, extraData, aesKey)});
        }
    }

}
