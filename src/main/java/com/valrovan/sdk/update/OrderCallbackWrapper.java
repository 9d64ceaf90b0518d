/*
 * Passes each order response event unchanged to the caller's callback. When that callback is null
 * the event is dropped, which lets requestOrder be called without one.
 */
package com.valrovan.sdk.update;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

class OrderCallbackWrapper implements Callback<OrderResponse> {

    final OrderRequester owner;

    /**
     * Raw Callback type, so onSuccess hands the OrderResponse on without a generic type check.
     */
    final Callback callback;

    OrderCallbackWrapper(OrderRequester owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        if (null != callback){
            callback.onCancel();
        }
    }

    @Override
    public void onSuccess(OrderResponse rtn) {
        if (null != callback) {
            callback.onSuccess(rtn);
        }
    }

    @Override
    public void onFailure(ValroVanBaseException e) {
        if (null != callback) {
            callback.onFailure(e);
        }
    }
}
