/*
 * Receives the server's answer to an account registration and forwards it to the presenter's view.
 * On success it passes back the account and password the user typed, so the view can use them.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class AccountRegisterCallback implements ApiCallback<BaseResponse> {

    final AccountRegisterPresenterImpl presenter;
    final String account;
    final String password;

    AccountRegisterCallback(AccountRegisterPresenterImpl presenter, String account, String password) {
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.view.onRegisterSuccess(account, password);
    }

    @Override
    public void onFailure(BaseException e) {
        // The exception message is shown as it is, with no fallback text.
        presenter.view.showError(e.getMessage());
    }
}
