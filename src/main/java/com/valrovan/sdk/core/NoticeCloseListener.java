/*
 * Runs when the login notice dialog closes and continues the login that SdkManager held back for
 * it, on the third-party platform if InitResult opens login to it, else on the built-in platform.
 */
package com.valrovan.sdk.core;

import android.app.Activity;

import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.sdk.common.GlobalState;

class NoticeCloseListener implements FusionNoticeDialogActivity.OnNoticeListener {

	final SdkManager sdkManager;
	final Activity activity;

	NoticeCloseListener(SdkManager sdkManager, Activity activity) {
		this.sdkManager = sdkManager;
		this.activity = activity;
	}

	@Override
	public void onClose() {
		if (GlobalState.initResult.isOpenLogin()) {
			sdkManager.thirdPartyPlatform.login(activity);
		} else {
			sdkManager.valrovanPlatform.login(activity);
		}
	}
}
