/*
 * Holds back an order request while a pay notice dialog is shown, and sends it when that dialog
 * closes. OrderRequester builds it with the already configured task and every order field, so the
 * request matches what would have been sent without the notice. isValroVan picks the own-platform
 * request builder or the standard one.
 */
package com.valrovan.sdk.update;

import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

class NoticeCloseOrderListener implements FusionNoticeDialogActivity.OnNoticeListener {
    final OrderRequester owner;

    final boolean isValroVan;

    final OkHttpAsyncTask task;

    /**
     * Kept as a long and turned into decimal text only when the request is built.
     */
    final long amount;

    final String ext;

    final String level;

    final String orderId;

    final String orderName;

    final String roleId;

    final String role;

    final String server;

    NoticeCloseOrderListener(OrderRequester owner, boolean isValroVan, OkHttpAsyncTask task, long amount, String ext, String level, String orderId,
                             String orderName, String roleId, String role, String server) {
        this.owner = owner;
        this.isValroVan = isValroVan;
        this.task = task;
        this.amount = amount;
        this.ext = ext;
        this.level = level;
        this.orderId = orderId;
        this.orderName = orderName;
        this.roleId = roleId;
        this.role = role;
        this.server = server;
    }

    @Override
    public void onClose() {
        // The amount travels as decimal text, for example 600 becomes "600". The response goes to
        // the OrderCallbackWrapper the task was built with.
        if (isValroVan) {
            task.execute(new BaseRequest[]{NetMsgHandler.createValroVanOrderRequest(
                    String.valueOf(amount), ext, level,
                    orderId, orderName, roleId, role, server)});
        } else {
            task.execute(new BaseRequest[]{NetMsgHandler.createOrderRequest(
                    String.valueOf(amount), ext, level,
                    orderId, orderName, roleId, role, server)});
        }

    }
}
