/*
 * Turns a created Alipay order into a call that opens Alipay on the view. The partner, seller and
 * private key go through CryptoUtil.decode. The order id, the URLs, and the amount and client
 * identifier captured at request time pass unchanged.
 */
package com.valrovan.official.presenter;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.APOrderResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.util.CryptoUtil;
import com.valrovan.official.util.ResourceHelper;

class AlipayOrderCallback implements ApiCallback<APOrderResponse> {

    final PayPresenterImpl presenter;
    final long amount;
    final String clientIdentify;

    AlipayOrderCallback(PayPresenterImpl presenter, long amount, String clientIdentify) {
        this.presenter = presenter;
        this.amount = amount;
        this.clientIdentify = clientIdentify;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(APOrderResponse object) {
        try {
            // Any exception while decoding or opening is caught, including one from a null data
            // field. The view then gets a generic payment-call failure message instead of the app
            // crashing.
            presenter.view.openAlipay(object.data.getOrder_id(),
                    CryptoUtil.decode(object.data.getPartner()),
                    CryptoUtil.decode(object.data.getSeller_email()),
                    CryptoUtil.decode(object.data.getPrivate_key()),
                    object.data.getNotify_url(), object.data.getCallback_url(), amount, clientIdentify);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.showError(presenter.context.getString(ResourceHelper.getInstance().getStringId
                    ("ln4_py_call_fail")));
        }
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
    }

}
