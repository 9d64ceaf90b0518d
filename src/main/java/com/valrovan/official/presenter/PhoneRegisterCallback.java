/*
 * Reports the result of binding a mobile number, started by PhoneVerifyPresenterImpl.bindPhone, to
 * that presenter's view. It shows the bound number on success and the exception message on
 * failure.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class PhoneRegisterCallback implements ApiCallback<BaseResponse> {

    final PhoneVerifyPresenterImpl presenter;
    final String phone;

    PhoneRegisterCallback(PhoneVerifyPresenterImpl presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse object) {
        // The number shown comes from the request, not from the response.
        presenter.view.showBindSuccess(phone);
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
