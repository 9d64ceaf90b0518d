/*
 * Receives the result of the upload that RoleUploadListener starts through
 * UploadManager.uploadOnline; it keeps that listener, and its cancel, success and failure handlers
 * take no action.
 */
package com.valrovan.sdk.core;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.dto.UploadOnlineResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

class OnlineUploadCallback implements Callback<UploadOnlineResponse> {

	final RoleUploadListener roleUploadListener;

	OnlineUploadCallback(RoleUploadListener roleUploadListener) {
		this.roleUploadListener = roleUploadListener;

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onSuccess(UploadOnlineResponse t) {

	}

	@Override
	public void onFailure(ValroVanBaseException e) {

	}

}
