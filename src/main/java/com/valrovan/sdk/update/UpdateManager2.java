/*
 * Checks for app updates, either full or differential, and runs the download and merge of a
 * differential patch. checkUpdate reads flags from GlobalState.initResult. When a full update
 * applies, it reports a cached CheckUpdateResponse or sends a request. Only when no full result is
 * cached does it move on to the differential step, which reports a cached CheckDiffUpdateResponse
 * or requests one. States reach the UpdateStateListener through notifyState. For a patch,
 * startPatchDownload saves the file to the external cache, PatchDownloadListener updates the byte
 * counters shared with this class, and MergePatchTask rebuilds an APK from the installed one and
 * checks its MD5.
 */
package com.valrovan.sdk.update;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valrovan.activity.DiffUpdateDialogActivity;
import com.valrovan.activity.UpdateDialogActivity;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.ProgressAsyncTask;
import com.valrovan.sdk.common.SdkConstants.LocalizedStrings;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.CheckDiffUpdateResponse;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.oknet.OkHttpDownloader;
import com.valrovan.sdk.so.PatchUtil;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.FileChecker;

import java.io.File;

@Deprecated
public class UpdateManager2 {
    private static final String TAG = UpdateManager2.class.getSimpleName();

    /** 有更新内容 ,但不强制刷新 */
    public static final int STATE_OPTIONAL_UPDATE = 2;
    /** 必须更新 */
    public static final int STATE_FORCE_UPDATE = 3;
    /** 无更新内容 */
    public static final int STATE_NO_UPDATE = 4;
    private static UpdateManager2 instance;

    private UpdateManager2() { /* Nothing */ }

    /**
     * The private constructor makes this lazily created object the only instance.
     */
    public static UpdateManager2 getInstance() {
        if (instance == null) {
            instance = new UpdateManager2();
        }
        return instance;
    }

    /**
     * volatile so that a newly set listener is seen by whichever thread calls notifyState.
     */
    private volatile UpdateStateListener stateListener;

    public void setStateListener(UpdateStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /** 是否正在检测更新 */
    volatile boolean checking = false;

    /** 进行应用更新检测 */
    public void checkUpdate(final Context context) {
        // Reports a state at once, so the listener gets an answer even before the SDK is
        // initialized.
        if (GlobalState.initResult == null) {
            // 还未初始化sdk，直接回调更新状态
            notifyState(STATE_NO_UPDATE);
            return;
        }

        if (!GlobalState.initResult.isUpdate()
                && !GlobalState.initResult.isDiffUpdate()) {
            // 不需要检测更新
            notifyState(STATE_NO_UPDATE);
            return;
        }

        // 先检测全量更新
        if (GlobalState.initResult.isUpdate()) {
            // A cached result is mapped without a request: "0" or an unknown code means no update,
            // "1" optional and "2" forced; unlike DiffUpdateCheckCallback, no dialog is opened
            // here.
            if (GlobalState.checkUpdate != null) {
                // 进行检测更新结果分析
                String is_update = GlobalState.checkUpdate.data.getIs_update();
                if ("0".equals(is_update)) {
                    // 不需要更新
                    notifyState(STATE_NO_UPDATE);
                } else if ("2".equals(is_update)) {
                    // 强制更新
                    notifyState(STATE_FORCE_UPDATE);
                } else if ("1".equals(is_update)) {
                    // 不强制更新
                    notifyState(STATE_OPTIONAL_UPDATE);
                } else {
                    // 不需要更新
                    notifyState(STATE_NO_UPDATE);
                }
                // 已有全量更新结果时不再检测差分更新
                return;
            } else {
                // 未检测更新，先进行更新检测
                if (!checking) {
                    // After this request, the method goes on into the differential step with
                    // checking now true. No differential request is sent in the same call, though
                    // a cached differential result is still reported.
                    requestAppUpdate(context);
                }
            }
        }

        // 再检测差分更新
        if (GlobalState.initResult.isDiffUpdate()) {
            // Loads the native library on every call that reaches the differential step; if it is
            // missing, System.loadLibrary throws UnsatisfiedLinkError from here.
            System.loadLibrary("ApkPatchLibrary");
            // 需要检测差分增量更新
            if (GlobalState.checkDiffUpdate != null) {
                // 进行检测更新结果分析
                String is_update = GlobalState.checkDiffUpdate.data.getIs_update();
                if ("0".equals(is_update)) {
                    // 不需要更新
                    notifyState(STATE_NO_UPDATE);
                } else if ("2".equals(is_update)) {
                    // 强制更新
                    notifyState(STATE_FORCE_UPDATE);
                } else if ("1".equals(is_update)) {
                    // 不强制更新
                    notifyState(STATE_OPTIONAL_UPDATE);
                } else {
                    // 不需要更新
                    notifyState(STATE_NO_UPDATE);
                }
            } else {
                // 未检测更新，先进行差分更新检测
                if (!checking) {
                    requestDiffUpdate(context);
                }
            }
        }
    }

    /**
     * Package-private so that RecheckUpdateTask can call it directly, skipping checkUpdate's
     * cached-result and checking tests.
     */
    final void requestAppUpdate(final Context context) {
        OkHttpAsyncTask<CheckUpdateResponse> task = new OkHttpAsyncTask<>(
                new AppUpdateCheckCallback(this, context),
                CheckUpdateResponse.class, context);
        task.setCancelAble(false);
        // Set before execute, so a checkUpdate that arrives during the request sends nothing more.
        checking = true;
        task.execute(new BaseRequest[]{NetMsgHandler.createAppUpdateCheckRequest(context, DeviceInfo.getAppVersion(context))});
    }

    final void requestDiffUpdate(final Context context) {
        OkHttpAsyncTask<CheckDiffUpdateResponse> task = new OkHttpAsyncTask<>(
                new DiffUpdateCheckCallback(this, context),
                CheckDiffUpdateResponse.class, context);
        task.setCancelAble(false);
        // DiffUpdateCheckCallback clears this on success or cancel; on failure it stays set while
        // the retry task sends requests directly.
        checking = true;
        task.execute(new BaseRequest[]{NetMsgHandler.createAppDiffUpdateCheckRequest(context)});
    }

    /**
     * 通知状态回调
     */
    public void notifyState(int state) {
        // With no listener, the state is dropped and not delivered later.
        if (stateListener != null) {
            stateListener.onUpdateState(state);
        }
    }

    public void showAppUpdateDialog(final Context context, boolean force) {
        // Falls back to empty strings when no full check result is cached.
        UpdateDialogActivity.showNoticeDialog(context,
                GlobalState.checkUpdate == null ? "" : GlobalState.checkUpdate.data.getTitle(),
                GlobalState.checkUpdate == null ? "" : GlobalState.checkUpdate.data.getRemark(),
                GlobalState.checkUpdate == null ? "" : GlobalState.checkUpdate.data.getUrl(),
                force);
    }

    public void showDiffUpdateDialog(final Context context, boolean force) {
        // With no cached differential result, every value below is empty.
        String originMd5 = GlobalState.checkDiffUpdate == null ? "" : GlobalState.checkDiffUpdate.data.getMd5();
        String newMd5 = GlobalState.checkDiffUpdate == null ? "" : GlobalState.checkDiffUpdate.data.getMd5_new();
        String url = GlobalState.checkDiffUpdate == null ? "" : GlobalState.checkDiffUpdate.data.getUrl();
        String remark = GlobalState.checkDiffUpdate == null ? "" : GlobalState.checkDiffUpdate.data.getRemark();

        // md5校验
        String originApkPath = DeviceInfo.getSourceApkPath(context);
        // The dialog opens only if the installed APK matches the original MD5 from the server,
        // because MergePatchTask builds on that same file; otherwise only a verify-failed toast is
        // shown.
        if (FileChecker.checkMd5(new File(originApkPath), originMd5)) {
            DiffUpdateDialogActivity.showDiffUpdateDialog(context,
                    newMd5,
                    url,
                    remark,
                    force);
        } else {
            Toast.makeText(context, LocalizedStrings.updateVerifyFailMsg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 补丁下载器
     */
    private OkHttpDownloader.ProgressDownloader downloader;

    public void startPatchDownload(Activity activity, String url, String newApkMd5, UpdateCallback callback) {
        // Both files go in the external cache, named after the package with .patch and .apk
        // suffixes, so each new download reuses the same paths.
        String patchPath = activity.getExternalCacheDir().getAbsolutePath() + File.separator + activity.getPackageName() + ".patch";
        String newApkPath = activity.getExternalCacheDir().getAbsolutePath() + File.separator + activity.getPackageName() + ".apk";
        File patchFile = new File(patchPath);

        // Replaces any earlier downloader; each new listener writes into the counters kept in this
        // manager.
        downloader = new OkHttpDownloader.ProgressDownloader(url, patchFile,
                new PatchDownloadListener(this, callback, activity, patchPath, newApkPath, newApkMd5));
        // resumeOffset is 0 until pauseDownload sets it, and from then on each start resumes from
        // that byte.
        downloader.download(resumeOffset);
        downloading = true;
    }

    public void pauseDownload() {
        // Needs an earlier startPatchDownload, since downloader is null before that; it keeps
        // downloadedBytes as the offset for the next start.
        downloader.pause();
        resumeOffset = downloadedBytes;
        downloading = false;
    }

    /**
     * Shared with PatchDownloadListener: totalBytes comes from the first onPreExecute, and
     * downloadedBytes is resumeOffset plus the bytes of the current request.
     */
    long totalBytes, downloadedBytes, resumeOffset = 0;
    /**
     * Changed only by startPatchDownload and pauseDownload; a finished download leaves it true.
     */
    private boolean downloading = false;

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * onProgress gets a percentage and onDownloadSuccess fires when the bytes are complete; then
     * comes onMergeSuccess with the new APK path or onFailure. onFailure also carries download
     * errors.
     */
    public static interface UpdateCallback {
        void onProgress(int progress);

        void onDownloadSuccess();

        void onMergeSuccess(String newApkPath);

        void onFailure(String errorMsg);
    }

    /**
     * Inner class, so it is created through a manager instance, as in MergeStartRunnable; each
     * override also calls the ProgressAsyncTask method it replaces.
     */
    public class MergePatchTask extends ProgressAsyncTask {
        private Context context;
        private UpdateCallback callback;

        public MergePatchTask(Context context, UpdateCallback callback) {
            super(context);
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(context, LocalizedStrings.updatePatchingMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // params holds the patch path, the output APK path and the expected new MD5, in that
            // order.
            return mergePatch((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            notifyMergeResult((String) result);
        }

        protected String mergePatch(String... params) {
            String result = null;
            super.doInBackground(params);
            // 合并补丁到基准包
            int res = PatchUtil.createPatch(DeviceInfo.getSourceApkPath(context), params[1], params[0]);
            // md5校验
            boolean ret = FileChecker.checkMd5(new File(params[1]), params[2]);
            // With a null callback, the result stays null even after a good merge, and
            // notifyMergeResult then has no one to tell.
            if (callback != null && res == 0 && ret) {
                result = params[1];
            } else {
                if (callback != null) {
                }
            }
            return result;
        }

        protected void notifyMergeResult(String newApkPath) {
            // The base class's post-execute step runs before either callback.
            super.onPostExecute(newApkPath);
            // Null means the merge returned non-zero, the MD5 did not match, or there was no
            // callback.
            if (newApkPath != null) {
                if (callback != null) {
                    callback.onMergeSuccess(newApkPath);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(LocalizedStrings.updatePatchFailMsg);
                }
            }
        }
    }

    /**
     * 更新状态接口
     */
    public static interface UpdateStateListener {
        /**
         * 更新状态回调
         *
         * @param state
         * STATE_FORCE_UPDATE
         *         强制更新状态
         * @param state
         *          STATE_OPTIONAL_UPDATE
         *         有新内容，但非强制更新状态
         * @param state
         *          STATE_NO_UPDATE 无新内容
         */
        void onUpdateState(int state);
    }
}
