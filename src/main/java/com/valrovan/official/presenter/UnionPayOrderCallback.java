/*
 * Turns a created UnionPay order into a call that opens UnionPay on the pay view. It uses the
 * order's tn and server mode from the response, and the amount and client identifier kept from the
 * request.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.UPPayOrderResponse;
import com.valrovan.official.exception.BaseException;

class UnionPayOrderCallback implements ApiCallback<UPPayOrderResponse> {

    final PayPresenterImpl presenter;
    final long amount;
    final String clientIdentify;

    UnionPayOrderCallback(PayPresenterImpl presenter, long amount, String clientIdentify) {
        this.presenter = presenter;
        this.amount = amount;
        this.clientIdentify = clientIdentify;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UPPayOrderResponse object) {
        presenter.view.openUnionPay(object.data.getTn(), object.data.getServerMode(), amount, clientIdentify);
    }

    @Override
    public void onFailure(BaseException e) {
        // A failed order only shows the error, and the pay screen stays open.
        presenter.view.showError(e.getMessage());
    }
}
