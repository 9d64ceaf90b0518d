package com.valrovan.official.contract;

import com.valrovan.official.vo.PayChannel;

import java.util.List;

/**
 * 支付契约类
 */
public interface PayContract {

    interface PayView extends BaseView {

        /**
         * 渲染支付信息
         *
         * @param channelGroup
         */
        void showChannelInfo(PayChannel channelGroup);

        /**
         * 显示充值公告
         *
         * @param payState
         */
        void showPayNotice(String payState);

        /**
         * 显示支付渠道
         *
         * @param money
         * @param channels
         */
        void showPayChannels(long money, List<PayChannel.ChannelInfo> channels);

        /**
         * 打开支付宝支付
         *
         * @param merchantAccount
         * @param partner
         * @param privateKey
         * @param payUrl
         * @param noticeUrl
         * @param callbackUrl
         * @param money
         * @param product
         */
        void openAlipay(String merchantAccount, String partner, String
                privateKey, String payUrl, String noticeUrl, String
                                callbackUrl, long money, String
                                product);

        /**
         * 打开网络银行
         *
         * @param tn
         * @param serverMode
         * @param money
         * @param product
         */
        void openUnionPay(String tn, String serverMode, long
                money, String product);

        /**
         * 打开网络
         *
         * @param url
         * @param money
         * @param product
         */
        void openWebPay(String url, long
                money, String product);
    }


    interface PayPresenter extends BasePresenter {

        /**
         * 加载支付渠道列表
         *
         * @param channelGroup
         */
        void queryPayChannels(String channelGroup);

        /**
         * 获取web网页支付订单
         */
        void createWebOrder(String orderId, String goodName, long amount, String clientIdentify, String serverNo,
                            String roleId, String roleName,
                            String roleLevel, String ext);


        /**
         * 获取银联支付订单
         */
        void createUnionPayOrder(String orderId, String goodName, long amount, String clientIdentify, String serverNo,
                                 String roleId, String roleName,
                                 String roleLevel, String ext);

        /**
         * 获取支付宝订单
         */
        void createAlipayOrder(String orderId, String goodName, long amount, String clientIdentify, String serverNo,
                               String roleId, String roleName,
                               String roleLevel, String ext);

    }
}
