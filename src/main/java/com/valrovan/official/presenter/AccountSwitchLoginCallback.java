/*
 * Receives the result of a login with a stored account, started by
 * AccountSwitchPresenterImpl.loginWithAccount, and shows the user or the error on the presenter's
 * view.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.UserBean;

class AccountSwitchLoginCallback implements ApiCallback<UserBean> {

    final AccountSwitchPresenterImpl presenter;

    AccountSwitchLoginCallback(AccountSwitchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(UserBean user) {
        // Both outcomes are skipped when the presenter's view is null, so a result that arrives
        // then is not shown.
        if (presenter.view != null) {
            presenter.view.showLoggedInUser(user);
        }
    }

    @Override
    public void onFailure(BaseException e) {
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
