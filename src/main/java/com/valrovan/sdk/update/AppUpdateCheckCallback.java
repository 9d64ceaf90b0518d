/*
 * Handles the result of an app update check. On success it stores the response in
 * GlobalState.checkUpdate, clears the manager's checking flag and maps is_update to a state. "0"
 * means no update, "1" an optional update and "2" a forced one; both update cases also open the
 * update dialog, forced only for "2". Cancelling only clears the flag. A failure shows a toast and
 * starts a RecheckUpdateTask that is given this same callback.
 */
package com.valrovan.sdk.update;

import android.content.Context;
import android.widget.Toast;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants.LocalizedStrings;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;

/**
 * 更新检测回调监听
 */
class AppUpdateCheckCallback implements Callback<CheckUpdateResponse> {
    /**
     * Its checking flag and notifyState/showAppUpdateDialog are the only parts of the manager
     * touched here.
     */
    final UpdateManager2 updateManager;
    final Context context;

    AppUpdateCheckCallback(UpdateManager2 updateManager, Context context) {
        this.updateManager = updateManager;
        this.context = context;
    }

    @Override
    public void onCancel() {
        updateManager.checking = false;
    }

    @Override
    public void onSuccess(CheckUpdateResponse response) {
        GlobalState.checkUpdate = response;

        updateManager.checking = false;
        // 进行检测更新结果分析
        String is_update = GlobalState.checkUpdate.data.getIs_update();
        // Comparing constant-first means a null or unknown is_update matches no branch: no state
        // is notified and no dialog opens.
        if ("0".equals(is_update)) {
            // 不需要更新
            updateManager.notifyState(UpdateManager2.STATE_NO_UPDATE);
        } else if ("2".equals(is_update)) {
            // 强制更新
            updateManager.notifyState(UpdateManager2.STATE_FORCE_UPDATE);
            // 提示用户下载更新包
            updateManager.showAppUpdateDialog(context, true);
        } else if ("1".equals(is_update)) {
            // 可更新（或者选择更新）
            updateManager.notifyState(UpdateManager2.STATE_OPTIONAL_UPDATE);
            // 提示用户下载更新包
            updateManager.showAppUpdateDialog(context, false);
        }
    }

    @Override
    public void onFailure(ValroVanBaseException e) {
        Toast.makeText(context, LocalizedStrings.updateCheckFailMsg, Toast.LENGTH_SHORT).show();
        new RecheckUpdateTask(this).execute();
    }
}
