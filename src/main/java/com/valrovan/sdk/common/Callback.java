package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.ValroVanBaseException;

public interface Callback<T> {

    /**
     * Invoked when the request succeeds.
     */
    void onSuccess(T response);

    /**
     * Invoked when the request fails.
     */
    void onFailure(ValroVanBaseException error);

    /**
     * Invoked when the request is cancelled.
     */
    void onCancel();

}
