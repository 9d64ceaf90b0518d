/*
 * Handles the result of guest login. It shows the user on the switch view. It then opens the bind
 * prompt screen for an unbound account, but only when the context is an activity and the global
 * switch for that account type allows it.
 */
package com.valrovan.official.presenter;

import android.app.Activity;

import com.valrovan.official.activity.BindNoticeActivity;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.UserBean;

class AccountSwitchNoticeCallback implements ApiCallback<UserBean> {

    final AccountSwitchPresenterImpl presenter;

    AccountSwitchNoticeCallback(AccountSwitchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(UserBean user) {
        if (presenter.view != null) {
            presenter.view.showLoggedInUser(user);
        }
        // 主动弹出绑定提示 (类型 12 对应游客绑定开关, 11 对应账号绑定开关)
        if (presenter.context instanceof Activity && !user.isBind()
                && (user.getType() != 12 || GlobalState.initialResult.isShowGuestBind)
                && (user.getType() != 11 || GlobalState.initialResult.isShowAccountBind)) {
            // Example: an unbound type 12 user gets the prompt only if isShowGuestBind is true. A
            // user of any type other than 11 or 12 skips both switch checks and gets it whenever
            // unbound.
            BindNoticeActivity.start((Activity) presenter.context, user.getAccount(), user.getPassword(),
                    user.getUnion_uid(), user.getLogin_token());
        }
    }

    @Override
    public void onFailure(BaseException e) {
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }

}
