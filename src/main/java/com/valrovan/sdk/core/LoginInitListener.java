/*
 * Bridges the init that SdkManager.login starts when the SDK is not ready: on success it calls
 * login again with the saved activity, and on failure it reports a login failure whose message
 * embeds the init error text.
 */
package com.valrovan.sdk.core;

import android.app.Activity;

import com.valrovan.sdk.common.SdkConstants.LocalizedStrings;
import com.valrovan.sdk.open.CallbackHandler;

class LoginInitListener implements CallbackHandler.OnInitListener {

	final SdkManager sdkManager;
	final Activity activity;

	LoginInitListener(SdkManager sdkManager, Activity activity) {
		this.sdkManager = sdkManager;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		sdkManager.login(activity);
	}

	@Override
	public void onFailure(int code, final String failMsg) {
		// The incoming code is dropped, so -104 is always reported.
		CallbackHandler.onLoginFailure(-104, (new StringBuilder()).append(LocalizedStrings.notInitMsg).append("(")
				.append(failMsg).append(")").toString());
	}
}
