/*
 * Receives the result of the automatic login started by AccountSwitchPresenterImpl.autoLogin. It
 * passes the returned user, or the failure message, to that presenter's view and keeps no state of
 * its own.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.UserBean;

class AccountSwitchBindCallback implements ApiCallback<UserBean> {

    final AccountSwitchPresenterImpl presenter;

    AccountSwitchBindCallback(AccountSwitchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(UserBean user) {
        presenter.view.showLoggedInUser(user);
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
