/*
 * Runs the payment screen logic. queryPayChannels either shows a recharge notice or validates the
 * amount and loads channels. The three create methods ask PayManager for a web, UnionPay or Alipay
 * order, and each order's callback opens the matching payment on the view.
 */
package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.PayContract;
import com.valrovan.official.login.PayManager;

public class PayPresenterImpl implements PayContract.PayPresenter {

    /**
     * The context and view are package-visible because the order and channel callbacks read them.
     */
    Context context;

    PayContract.PayView view;

    private PayManager payService = PayManager.getInstance();

    public PayPresenterImpl(Context context, PayContract.PayView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * When initialization has completed and its result has is_pay set to false, only the pay
     * notice is shown, with no amount check and no channel request. Before initialization, the
     * channel path is taken.
     */
    @Override
    public void queryPayChannels(String amount) {
        // 游戏登录执行充值通知提醒
        if (GlobalState.isInitialized() && !GlobalState.initialResult.is_pay) {
            view.showPayNotice(GlobalState.initialResult.pay_notice);
        } else {
            Pair<Boolean, String> amountCheck = payService.parseAmount(amount);
            if (!amountCheck.first) {
                view.showError(amountCheck.second);
            } else {
                // The checked pair's second element is parsed to a long for the request. The whole
                // pair goes to the callback, which parses it again for the view.
                payService.getPayChannels(context, Long.parseLong(amountCheck.second), new PayChannelCallback(this,
                        amountCheck));
            }
        }
    }

    /**
     * The amount and client identifier are also given to each order callback, which passes them to
     * the view together with the order data.
     */
    @Override
    public void createWebOrder(String orderId, String goodName, final long amount, final String clientIdentify,
                               String serverNo, String roleId, String roleName, String roleLevel, String
                                       ext) {
        payService.createWebOrder(context, orderId, goodName, amount, clientIdentify, serverNo, roleId,
                roleName, roleLevel, ext, new WebOrderCallback(this, amount, clientIdentify));
    }

    @Override
    public void createUnionPayOrder(String orderId, String goodName, final long amount, final String clientIdentify,
                                    String serverNo, String roleId, String roleName, String roleLevel, String
                                            ext) {
        payService.createUPPayOrder(context, orderId, goodName, amount, clientIdentify, serverNo, roleId,
                roleName, roleLevel, ext, new UnionPayOrderCallback(this, amount, clientIdentify));
    }

    @Override
    public void createAlipayOrder(String orderId, String goodName, long amount, String clientIdentify, String serverNo,
                                  String roleId, String roleName, String roleLevel, String ext) {
        payService.createAPOrder(context, orderId, goodName, amount, clientIdentify, serverNo, roleId,
                roleName, roleLevel, ext, new AlipayOrderCallback(this, amount, clientIdentify));
    }
}
