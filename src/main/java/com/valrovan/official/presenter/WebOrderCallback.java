/*
 * Turns a created web payment order into a call that opens the order's URL on the pay view,
 * together with the amount and client identifier kept from the request. A failure shows the error.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.WebOrderResponse;
import com.valrovan.official.exception.BaseException;

class WebOrderCallback implements ApiCallback<WebOrderResponse> {

    final PayPresenterImpl presenter;
    /**
     * The amount comes from the request, not from the order response.
     */
    final long amount;
    final String clientIdentify;

    WebOrderCallback(PayPresenterImpl presenter, long amount, String clientIdentify) {
        this.presenter = presenter;
        this.amount = amount;
        this.clientIdentify = clientIdentify;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(WebOrderResponse object) {
        presenter.view.openWebPay(object.data.getUrl(), amount, clientIdentify);
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }
}
