/*
 * Declares the view and presenter pair for the account switch screen. The presenter reads and
 * deletes stored accounts and starts guest, manual or automatic login. The view receives the
 * resulting user, or an error through BaseView.
 */
package com.valrovan.official.contract;

import com.valrovan.official.vo.UserBean;

import java.util.List;

public interface AccountSwitchContract {

    interface AccountSwitchView extends BaseView {

        void showLoggedInUser(UserBean user);
    }

    interface AccountSwitchPresenter extends BasePresenter {

        /**
         * 获取最近登陆的账号
         */
        UserBean getLatestUser();

        /**
         * 游客登陆操作
         */
        void loginAsGuest();

        /**
         * 返回绑定账号列表
         */
        List<UserBean> getAccountList();

        /**
         * 登录操作
         */
        void loginWithAccount(UserBean user);

        /**
         * 删除账号操作
         */
        void deleteAccount(String account);

        /**
         * 自动登录操作
         */
        void autoLogin(UserBean user);
    }
}
