/*
 * Contract for the screen that shows the logged-in user and checks whether that account still
 * needs binding. The result of checkBindNotice comes back through showBindState.
 */
package com.valrovan.official.contract;

import com.valrovan.official.vo.UserBean;

public interface UserBindContract {

    interface UserBindView extends BaseView {

        /**
         * 显示当前登陆的用户
         *
         * @param user
         */
        void showCurrentUser(UserBean user);

        /**
         * 显示绑定用户请求结果 即是否已绑定账号
         *
         * @param user 返回用户信息
         */
        void showBindState(UserBean user);
    }

    interface UserBindPresenter extends BasePresenter {

        /**
         * 加载当前已登陆的用户
         */
        void loadCurrentUser();

        /**
         * 执行绑定账号的检测提示
         */
        void checkBindNotice();
    }
}
