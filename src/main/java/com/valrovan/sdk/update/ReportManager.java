/*
 * Stores error logs on the device, uploads them later and reports role information to the server.
 * saveErrorLog writes each error as a JSON entry in the "fusion_error_log" LogStore, keyed by its
 * time string. uploadSavedErrors sends one report request per stored entry, and BugReportCallback
 * deletes each entry whose upload succeeds. Both log paths do nothing until GlobalState has an
 * init result with isAllLog set. uploadRoleInfo sends the role fields at once and passes the
 * outcome to the caller through RoleReportCallback.
 */
package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.util.LogStore;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    private static ReportManager instance;
    private static final String KEY_ERROR_INFO = "errorInfo";
    private static final String KEY_TIME = "time";
    private static final String KEY_NETWORK_TYPE = "networkType";

    private ReportManager() { /* Nothing */ }

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    /** 保存错误信息，等待上传 */
    public void saveErrorLog(Context context, String errorInfo, String time, String netType) {
        if (!GlobalState.hasInitResult() || !GlobalState.initResult.isAllLog()) {
            return;
        }

        // Uses the same store name as uploadSavedErrors, so the entries written here are the ones
        // uploaded later.
        LogStore store = new LogStore(context, "fusion_error_log");

        JSONObject entry = new JSONObject();
        try {
            entry.put(KEY_ERROR_INFO, errorInfo);
            entry.put(KEY_TIME, time);
            entry.put(KEY_NETWORK_TYPE, netType);

            // Keyed by time, so two errors with the same time string overwrite each other and only
            // the last one is kept.
            store.put(time, entry.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每次启动的时候遍历所有保存的错误日志，上传上去
     */
    public void uploadSavedErrors(Context context) {
        try {
            if (!GlobalState.hasInitResult() || !GlobalState.initResult.isAllLog()) {
                return;
            }

            LogStore store = new LogStore(context, "fusion_error_log");

            // Each value is cast to String and parsed as JSON; a value that fails either step
            // throws, and the outer catch abandons the rest of the loop.
            Collection<?> logs = store.getAll().values();
            for (Object log: logs) {
                JSONObject object = new JSONObject((String) log);

                // Each entry gets its own task and callback, so entries succeed or fail
                // independently and only the uploaded ones are removed.
                OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<>(
                        new BugReportCallback(this, store, object),
                        BaseResponse.class, context, false);
                task.setCancelAble(false);
                task.execute(new BaseRequest[]{NetMsgHandler.createReportBugRequest(context,
                        object.getString(ReportManager.KEY_TIME),
                        object.getString(ReportManager.KEY_NETWORK_TYPE),
                        object.getString(ReportManager.KEY_ERROR_INFO))});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void uploadRoleInfo(Context context, GameRoleBean bean,
                               final Callback<BaseResponse> callback) {
		// Role reporting needs only an init result, not the isAllLog flag; without one, the caller
		// gets failure code -104 at once and no request is sent.
		if (!GlobalState.hasInitResult()) {
			if (callback != null) {
				callback.onFailure(new ValroVanBaseException(-104, "sdk尚未初始化"));
			}
			return;
		}
		
		OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(
				new RoleReportCallback(this, callback),
				BaseResponse.class, context, false);
		task.setCancelAble(false);
		task.execute(new BaseRequest[]{NetMsgHandler.createCollectRoleRequest(bean.getBalance(), bean.getChannel(), bean.getLevel(),
                bean.getMount(), bean.getPartyname(), bean.getRoleid(), bean.getRolename(), bean.getServer_id(), bean.getSex(),
                bean.getSword(), bean.getType(), bean.getVip())});
	}
}
