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
         * @param notice
         */
        void showPayNotice(String notice);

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
         * @param orderNo
         * @param partner
         * @param seller
         * @param privateKey
         * @param notifyUrl
         * @param callbackUrl
         * @param money
         * @param clientIdentify
         */
        void openAlipay(String orderNo, String partner, String
                seller, String privateKey, String notifyUrl, String
                                callbackUrl, long money, String
                                clientIdentify);

        /**
         * 打开网络银行
         *
         * @param tn
         * @param serverMode
         * @param money
         * @param clientIdentify
         */
        void openUnionPay(String tn, String serverMode, long
                money, String clientIdentify);

        /**
         * 打开网络
         *
         * @param url
         * @param money
         * @param clientIdentify
         */
        void openWebPay(String url, long
                money, String clientIdentify);
    }


    interface PayPresenter extends BasePresenter {

        /**
         * 加载支付渠道列表
         *
         * @param amount
         */
        void queryPayChannels(String amount);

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
