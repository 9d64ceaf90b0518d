package com.valrovan.official.contract;

/**
 * 账号注册契约类
 */
public interface AccountRegisterContract {

    interface AccountRegisterView extends BaseView {

        /**
         * 注册成功
         *
         * @param account
         * @param password
         */
        void onRegisterSuccess(String account, String password);

        /**
         * 获取用户协议是否同意
         */
        boolean isProtocolAgreed();
    }

    interface AccountRegisterPresenter extends BasePresenter {

        /**
         * 注册操作
         *
         * @param account
         * @param password
         */
        void register(String account, String password);

    }
}
