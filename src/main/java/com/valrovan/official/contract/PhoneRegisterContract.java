package com.valrovan.official.contract;

/**
 * 手机注册契约类
 */
public interface PhoneRegisterContract {

    interface PhoneRegisterView extends BaseView {

        /**
         * 显示重置密码结果
         *
         * @param account
         * @param password
         */
        void showResetResult(String account, String password);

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

    interface PhoneRegisterPresenter extends BasePresenter {

        /**
         * 开始计时操作
         */
        void startCountdown();

        /**
         * 发送短信验证码
         *
         * @param mobile
         */
        void sendResetCode(String mobile);

        /**
         * 执行重置密码操作
         *
         * @param mobile
         * @param smsCode
         * @param password
         */
        void resetPassword(String mobile, String smsCode, String password);
    }
}
