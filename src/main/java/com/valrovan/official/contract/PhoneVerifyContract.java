/*
 * Contract for binding a mobile number to the current account with an SMS code. The presenter
 * sends the code and submits the binding. The view shows a resend countdown and the bound number.
 */
package com.valrovan.official.contract;

/**
 * 手机号码注册验证契约类
 */
public interface PhoneVerifyContract {

    /**
     * The countdown callbacks take whole seconds remaining and are driven by the presenter's timer
     * listener.
     */
    interface PhoneVerifyView extends BaseView {

        /**
         * 手机号验证成功
         *
         * @param mobile
         */
        void showBindSuccess(String mobile);

        /**
         * 开始启动计时
         */
        void showCountdownStarted();

        /**
         * 更新倒计时
         */
        void updateCountdown(int seconds);

        /**
         * 重置计时
         */
        void resetCountdown();

    }

    interface PhoneVerifyPresenter extends BasePresenter {

        /**
         * 开始计时操作
         */
        void startCountdown();

        /**
         * 发送短信验证码
         *
         * @param mobile
         */
        void sendCode(String mobile);

        /**
         * 绑定手机号操作
         *
         * @param mobile
         * @param code
         */
        void bindPhone(String mobile, String code);
    }
}
