package com.valrovan.official.presenter;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.PayContract;
import com.valrovan.official.login.PayManager;

public class PayPresenterImpl implements PayContract.PayPresenter {

    Context context;

    PayContract.PayView view;

    private PayManager payService = PayManager.getInstance();

    public PayPresenterImpl(Context context, PayContract.PayView view) {
        this.context = context;
        this.view = view;
    }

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
                payService.getPayChannels(context, Long.parseLong(amountCheck.second), new PayChannelCallback(this,
                        amountCheck));
            }
        }
    }

    @Override
    public void createWebOrder(String pay_channel_id, String product_id, final long amount, final String subject,
                               String body, String notify_url, String return_url, String cpExt, String
                                       search_flag) {
        payService.createWebOrder(context, pay_channel_id, product_id, amount, subject, body, notify_url,
                return_url, cpExt, search_flag, new WebOrderCallback(this, amount, subject));
    }

    @Override
    public void createUnionPayOrder(String pay_channel_id, String product_id, final long amount, final String subject,
                                    String body, String notify_url, String return_url, String cpExt, String
                                            search_flag) {
        payService.createUPPayOrder(context, pay_channel_id, product_id, amount, subject, body, notify_url,
                return_url, cpExt, search_flag, new UnionPayOrderCallback(this, amount, subject));
    }

    @Override
    public void createAlipayOrder(String pay_channel_id, String product_id, long amount, String subject, String body,
                                  String notify_url, String return_url, String cpExt, String search_flag) {
        payService.createAPOrder(context, pay_channel_id, product_id, amount, subject, body, notify_url,
                return_url, cpExt, search_flag, new AlipayOrderCallback(this, amount, subject));
    }
}
