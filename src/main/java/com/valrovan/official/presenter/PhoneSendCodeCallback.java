/*
 * After the bind SMS for PhoneVerifyPresenterImpl is sent, puts the view into countdown mode and
 * starts the shared timer. On failure only the error is shown.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class PhoneSendCodeCallback implements ApiCallback<BaseResponse> {

    final PhoneVerifyPresenterImpl presenter;

    PhoneSendCodeCallback(PhoneVerifyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(BaseResponse object) {
        presenter.view.showCountdownStarted();
        // 启动倒计时
        presenter.countdownTimer.setListener(presenter.countdownListener);
        // Setting the listener before start makes this verify view receive every tick, from the
        // first one on.
        presenter.countdownTimer.start();
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
