/*
 * Backs the bind screen with AccountManager. It shows the auto-login user, and it runs automatic
 * login again so UserBindNoticeCallback can report the bind state and prompt binding.
 */
package com.valrovan.official.presenter;

import android.content.Context;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.UserBindContract;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.vo.UserBean;

public class UserBindPresenterImpl implements UserBindContract.UserBindPresenter {

    Context context;

    UserBindContract.UserBindView view;

    private AccountManager userService;

    public UserBindPresenterImpl(Context context, UserBindContract.UserBindView view) {
        this.context = context;
        this.view = view;
        this.userService = AccountManager.getInstance(context);
    }

    /**
     * Nothing is shown before initialization has completed, or when auto-login is not possible.
     */
    @Override
    public void loadCurrentUser() {
        // 当前已成功登录的用户
        if (GlobalState.isInitialized() && userService.canAutoLogin(context)) {
            UserBean user = userService.getAutoLoginUser(context);
            view.showCurrentUser(user);
        }
    }

    /**
     * When no auto-login user is stored, no request is made and the view gets no callback.
     */
    @Override
    public void checkBindNotice() {
        UserBean user = userService.getAutoLoginUser(context);
        if (userService.getAutoLoginUser(context) != null) {
            userService.autoLogin(context, user, new UserBindNoticeCallback(this));
        }
    }

}
