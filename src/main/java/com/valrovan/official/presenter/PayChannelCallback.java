/*
 * Delivers the pay channel list for a requested amount to the pay view. On failure it closes the
 * pay screen and reports a charge failure.
 */
package com.valrovan.official.presenter;

import android.util.Pair;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.PayChannel;

class PayChannelCallback implements ApiCallback<PayChannel> {

    final PayPresenterImpl presenter;

    /**
     * This is the pair from PayManager.parseAmount; its second element holds the amount as a
     * string.
     */
    final Pair amountPair;

    PayChannelCallback(PayPresenterImpl presenter, Pair pair) {
        this.presenter = presenter;
        this.amountPair = pair;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(PayChannel channel) {
        presenter.view.showChannelInfo(channel);
        presenter.view.showPayChannels(Long.parseLong((String) amountPair.second), channel.getChannelList());
    }

    @Override
    public void onFailure(BaseException e) {
        presenter.view.showError(e.getMessage());
        // On failure the screen is closed, and the error code and message also go to
        // CallbackHelper.onChargeFailure.
        presenter.view.quit();
        CallbackHelper.onChargeFailure(e.getErrorCode(), e.getMessage());
    }
}
