/*
 * The adapter that UploadManager gives to OkHttpAsyncTask. It forwards success and failure to the
 * caller's callback when that callback is not null.
 */
package com.valrovan.sdk.update;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.dto.UploadOnlineResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

class UploadCallback implements Callback<UploadOnlineResponse> {

    final UploadManager uploadManager;
    final Callback callback;

    UploadCallback(UploadManager uploadManager, Callback callback) {
        this.uploadManager = uploadManager;
        this.callback = callback;
    }

    /**
     * Cancel is not forwarded, so the caller is not told if the request is cancelled.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(UploadOnlineResponse response) {
        if (callback != null) callback.onSuccess(response);
    }

    @Override
    public void onFailure(ValroVanBaseException failure) {
        if (callback != null) callback.onFailure(failure);
    }
}
