/*
 * Handles the result of uploading one saved error log for ReportManager.uploadSavedErrors. On
 * success it removes that entry from the log store, using the entry's time field as the key that
 * saveErrorLog stored it under. Cancel and failure leave the entry in place, so the next upload
 * pass sends it again.
 */
package com.valrovan.sdk.update;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.util.LogStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告Bug回调监听
 */
class BugReportCallback implements Callback<BaseResponse> {
    final ReportManager reporter;
    final LogStore logStore;
    final JSONObject entry;

    BugReportCallback(ReportManager reporter, LogStore store, JSONObject entry) {
        this.reporter = reporter;
        this.logStore = store;
        this.entry = entry;
    }

    @Override
    public void onCancel() {
        // 报告日志任务取消，不做操作
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // 提交完成后，移除当前的错误记录
        try {
            logStore.remove(entry.getString("time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ValroVanBaseException e) {
        // 报告日志，失败的话不做提示，也不上传，等待下次继续上传
    }
}
