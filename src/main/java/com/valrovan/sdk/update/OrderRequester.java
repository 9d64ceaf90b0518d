/*
 * Sends order requests to the server through a single shared instance. requestOrder builds one
 * cancelable OkHttpAsyncTask that wraps the caller's callback. It then either sends the request at
 * once or, when the init result carries a pay notice, shows that notice first. In the notice case,
 * NoticeCloseOrderListener sends the request when the notice closes.
 */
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

    /**
     * Synchronized lazy creation of the one instance; the context argument is not used.
     */
    public static synchronized OrderRequester getInstance(final Context context) {
        if (instance == null) {
            instance = new OrderRequester();
        }

        return instance;
    }

    /**
     * 获取SDK-服务器交易号
     *
     * @param amount 金额
     * @param ext 额外回传信息
     * @param level 角色等级
     * @param orderId 交易号
     * @param orderName 商品名
     * @param roleId 角色ID
     * @param role 角色名
     * @param server 服务器
     * @param callback 回调
     * @param isValroVan 是否自有平台下单
     */
    public void requestOrder(final android.content.Context context, final long amount,
                             final String ext, final String level, final String orderId,
                             final String orderName, final String roleId,
                             final String role, final String server, final Callback<OrderResponse> callback,
                             final boolean isValroVan) {
        // The same task object is used whether the request goes out now or after the notice.
        // Either way the result reaches the callback through OrderCallbackWrapper.
        OkHttpAsyncTask task = new OkHttpAsyncTask<>(
                new OrderCallbackWrapper(this, callback),
                OrderResponse.class, context, true);
        task.setCancelAble(true);
        // GlobalState.initResult must already be set, since it is read without a null check. A
        // null or empty notice sends the order straight away.
        if (!StringUtil.isEmpty(GlobalState.initResult.getPayNotice())) {
            FusionNoticeDialogActivity.showNoticeDialog(context,
                    SdkConstants.LocalizedStrings.globalNotice,
                    GlobalState.initResult.getPayNotice(),
                    new NoticeCloseOrderListener(this, isValroVan, task, amount, ext, level, orderId,
                            orderName, roleId, role, server));
        } else if (isValroVan) {
            // isValroVan chooses between the two request builders. Both take the same fields, with
            // the amount converted to decimal text.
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
