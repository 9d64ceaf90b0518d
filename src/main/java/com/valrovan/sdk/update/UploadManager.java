/*
 * Sends an online-time report for a role and server through OkHttpAsyncTask, with results passed
 * through UploadCallback. It also declares UploadListener, which CountdownTask calls with elapsed
 * seconds.
 */
package com.valrovan.sdk.update;

import android.content.Context;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.UploadOnlineResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

public class UploadManager {
    private static UploadManager instance;
    /**
     * Sent as the type argument of every online upload request.
     */
    private static final int UPLOAD_TYPE = 4;
    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public interface UploadListener {
        void onProgress(long elapsedSeconds);
    }
    public void uploadOnline(final Context context, final Callback<UploadOnlineResponse> callback, String roleId, String serverId, long onlineSeconds){
        // Without an init result nothing is sent and the callback is never called, so init must
        // succeed first.
        if (GlobalState.hasInitResult()) {
            UploadCallback uploadCallback = new UploadCallback(this,callback);
            OkHttpAsyncTask task = new OkHttpAsyncTask(uploadCallback,UploadOnlineResponse.class, context, false);
            task.setCancelAble(false);
            task.execute(new BaseRequest[]{NetMsgHandler.createUploadOnlineRequest(roleId, serverId, onlineSeconds, UPLOAD_TYPE)});
        }
    }
}
