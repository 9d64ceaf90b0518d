/*
 * Reports the outcome of a mobile registration to the view of MobileRegisterPresenterImpl. On
 * success it passes back the number and password captured when the request was made, so the view
 * can show them.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class MobileRegisterResultCallback implements ApiCallback<BaseResponse> {

    final MobileRegisterPresenterImpl presenter;
    final String phone;
    final String password;

    MobileRegisterResultCallback(MobileRegisterPresenterImpl presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.view.showMobileRegisterResult(phone, password);
    }

    @Override
    public void onFailure(BaseException e) {
        // The failure message is shown as the exception carries it.
        presenter.view.showError(e.getMessage());
    }
}
