/*
 * Created by SdkManager.setRoleData for role events of type "3" and handed to CountdownTask.start;
 * each progress value it receives is sent with the role's id and server id through
 * UploadManager.uploadOnline, whose result goes to OnlineUploadCallback.
 */
package com.valrovan.sdk.core;

import android.content.Context;

import com.valrovan.sdk.update.UploadManager;
import com.valrovan.sdk.vo.GameRoleBean;

class RoleUploadListener implements UploadManager.UploadListener {

	final SdkManager sdkManager;
	final Context context;
	final GameRoleBean roleData;

	RoleUploadListener(SdkManager sdkManager, Context context, GameRoleBean roleData) {
		this.sdkManager = sdkManager;
		this.context = context;
		this.roleData = roleData;
	}

	@Override
	public void onProgress(long progress) {
		UploadManager.getInstance().uploadOnline(context, new OnlineUploadCallback(this), roleData.getRoleid(),
				roleData.getServer_id(), progress);
	}
}
