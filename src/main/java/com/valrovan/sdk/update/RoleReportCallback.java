/*
 * Passes each outcome of a role info upload (cancel, success or failure) on to the callback given
 * to ReportManager.uploadRoleInfo, and does nothing when that callback is null.
 */
package com.valrovan.sdk.update;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

/**
 * 角色信息上报回调监听
 */
class RoleReportCallback implements Callback<BaseResponse> {
	final ReportManager reporter;
    /**
     * Raw Callback type, so the response is passed on without a type check.
     */
    final Callback callback;

    RoleReportCallback(ReportManager reporter, Callback callback) {
        this.reporter = reporter;
        this.callback = callback;
    }
    
    @Override
    public void onCancel() {
    	if (callback != null) {
    		callback.onCancel();
    	}
    }

    @Override
    public void onSuccess(BaseResponse response) {
    	if (callback != null) {
    		callback.onSuccess(response);
    	}
    }

    @Override
    public void onFailure(ValroVanBaseException e) {
    	if (callback != null) {
    		callback.onFailure(e);
    	}
    }
}
