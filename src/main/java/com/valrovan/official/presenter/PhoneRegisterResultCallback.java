package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class PhoneRegisterResultCallback implements ApiCallback<BaseResponse> {

    final PhoneRegisterPresenterImpl presenter;
    final String phone;
    final String code;

    PhoneRegisterResultCallback(PhoneRegisterPresenterImpl presenter, String phone, String code) {
        this.presenter = presenter;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.view.showRegisterResult(phone, code);
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
