package com.valrovan.official.callback;

import com.valrovan.official.exception.BaseException;

/**
 * Result of an own-platform request: onStart before it is sent, then onSuccess or onFailure.
 */
public interface ApiCallback<T> {

    void onStart();

    void onSuccess(T response);

    void onFailure(BaseException e);
}
