package com.valrovan.sdk.update;

import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

class NoticeCloseOrderListener implements FusionNoticeDialogActivity.OnNoticeListener {
    final OrderRequester owner;

    final boolean isValroVan;

    final OkHttpAsyncTask task;

    final long orderId;

    final String itemName;

    final String itemDesc;

    final String notifyUrl;

    final String payChannel;

    final String payMethod;

    final String extraData;

    final String aesKey;

    NoticeCloseOrderListener(OrderRequester owner, boolean isValroVan, OkHttpAsyncTask task, long orderId, String itemName, String itemDesc, String notifyUrl,
                             String payChannel, String payMethod, String extraData, String aesKey) {
        this.owner = owner;
        this.isValroVan = isValroVan;
        this.task = task;
        this.orderId = orderId;
        this.itemName = itemName;
        this.itemDesc = itemDesc;
        this.notifyUrl = notifyUrl;
        this.payChannel = payChannel;
        this.payMethod = payMethod;
        this.extraData = extraData;
        this.aesKey = aesKey;
    }

    @Override
    public void onClose() {
        if (isValroVan) {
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
