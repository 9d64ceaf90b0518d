package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.SdkException;

public interface Callback<T> {

    /**
     * Invoked when the request succeeds.
     */
    void onSuccess(T response);

    /**
     * Invoked when the request fails.
     */
    void onFailure(SdkException error);

    /**
     * Invoked when the request is cancelled.
     */
    void onCancel();

}
