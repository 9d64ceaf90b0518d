/*
 * Reports the outcome of a password reset to the view of PhoneRegisterPresenterImpl. On success it
 * passes back the number and password captured at request time; on failure it shows the exception
 * message. It keeps no other state.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class PhoneRegisterResultCallback implements ApiCallback<BaseResponse> {

    final PhoneRegisterPresenterImpl presenter;
    final String phone;
    final String password;

    PhoneRegisterResultCallback(PhoneRegisterPresenterImpl presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.view.showResetResult(phone, password);
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
