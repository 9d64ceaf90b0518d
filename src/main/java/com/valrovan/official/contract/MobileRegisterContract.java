package com.valrovan.official.contract;

/**
 * 手机注册契约类
 */
public interface MobileRegisterContract {

    interface MobileRegisterView extends BaseView {

        /**
         * 显示注册信息
         *
         * @param mobile
         * @param password
         */
        void showMobileRegisterResult(String mobile, String password);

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

        /**
         * 获取是否同意协议
         */
        boolean isProtocolAgreed();
    }

    interface MobileRegisterPresenter extends BasePresenter {

        /**
         * 开始计时操作
         */
        void startCountdown();

        /**
         * 发送短信验证码
         *
         * @param mobile
         */
        void sendMobileCode(String mobile);

        /**
         * 执行手机注册操作
         *
         * @param mobile
         * @param code
         * @param password
         */
        void registerMobile(String mobile, String code, String password);
    }
}
