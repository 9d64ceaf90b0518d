/*
 * Runs the in-app update flow. checkForUpdate fetches or reuses an update description.
 * applyUpdateResponse turns it into an UpdatePackage and either reuses a verified file, asks for
 * confirmation or starts a resumable download. onDownloadFinished then verifies the file and
 * installs it, merges it as a patch or loads it as a hotfix, depending on the update type. Every
 * step reports through setState, which keeps one shared state and notifies the optional listener.
 * promptUpdateIfNeeded reads that state during the splash stage. Files live under the app's
 * external files folder as <md5>.<suffix>, and a <md5>.downloading file's first 8 bytes hold the
 * resume offset.
 */
package com.valrovan.sdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.valrovan.activity.CompatUpdateDialogActivity;
import com.valrovan.fix.LnPatch;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.oknet.OkHttpDownloader;
import com.valrovan.sdk.so.PatchUtil;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.FileChecker;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.util.ResourceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 应用兼容更新 管理器，检查更新，对话弹框等
 * 更新下载类型
 * type = 1 --> 小更新 下载.apk
 * type = 2 --> 大更新 下载.patch
 * type = 3 --> 大更新 下载.source
 * type = 4 --> 二次确认供应商
 * is_confirm = 1 --> 二次确认
 *
 * 断点续传
 * file -> xxx.downloading 进度记录文件
 * file -> xxx.patch 增量补丁文件
 * file -> xxx.apk apk文件
 *
 */
public class UpdateManager {

    // 下一次更新
    public static final String TYPE_NONE = "0";
    // 热更新，下载后重启
    public static final String TYPE_RESTART = "1";
    // 大更新，合成补丁，需要重启安装
    public static final String TYPE_DOWNLOAD = "2";
    // 大更新，下载完直接安装
    public static final String TYPE_INSTALL = "3";
    // 国内外渠道商，动态的二次确认下载
    public static final String TYPE_CONFIRM = "4";

    /**
     * States 1 to 10 track progress and values above STATE_DONE are failures. checkForUpdate
     * relies on this split and starts a new check only when the state is 0 or greater than 10.
     */
    public static final int STATE_CHECK_FAILED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_READY_INSTALL = 3;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_APPLYING = 6;
    public static final int STATE_DONE = 10;
    public static final int STATE_CHECK_ERROR = 101;
    public static final int STATE_HTTP_ERROR = 401;
    public static final int STATE_VERIFY_FAILED = 602;
    public static final int STATE_PATCH_FAILED = 603;
    public static final int STATE_UNKNOWN = 999;

    private static final String LOG_TAG ="AppCompatUpdateManager";

    /**
     * 补丁达到此大小时需二次确认下载
     **/
    private static final int FULL_PACKAGE_THRESHOLD = 1024 * 1024 * 3;

    /**
     * 续传时从记录的断点回退的字节数
     **/
    private static final long PATCH_HEADER_OFFSET = 1024 * 10;

    private static UpdateManager instance;

    /**
     * Starts at 0, below every named state, so the first checkForUpdate call runs. volatile makes
     * a change made on one thread visible to others.
     */
    private volatile int state = 0;

    /**
     * Created anew by each applyUpdateResponse call and null until then. promptUpdateIfNeeded and
     * the file-path helpers dereference it.
     */
    private UpdatePackage updateInfo;

    /**
     * Optional. When set, it is told of every state change synchronously on the thread that calls
     * setState.
     */
    UpdateStateListener stateListener;

    private UpdateManager() {

    }

    public void setStateListener(UpdateStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Stored before the listener is called, so a listener that calls getState sees the new
        // value.
        this.state = state;
        LogUtil.logger.debug(LOG_TAG ,"changeState="+state);

        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    public UpdatePackage getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static UpdateManager getInstance() {
        if (null == instance) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Splash阶段，更新流程线处理
     *
     * @param activity
     * @return 是否快开，true 未更新，继续splash，false，等待对话框回调后走初始化流程
     */
    public boolean promptUpdateIfNeeded(Context activity) {
        // Returns true, letting the splash continue, only when there is no cached check result or
        // its is_force is TYPE_NONE. TYPE_NONE is also what applyUpdateResponse writes for an
        // unknown update type. In every other case the method returns false and the caller waits
        // for a dialog.
        boolean bForward = true;
        if (GlobalState.checkCompatUpdate == null
                || GlobalState.checkCompatUpdate.data.getIs_force()
                .equals(UpdateManager.TYPE_NONE)) {
            bForward = true;
        } else {
            String updateType = GlobalState.checkCompatUpdate.data.getUpdate_type();
            // Once the work is done, each update type gets its final action. TYPE_RESTART shows a
            // toast and restarts 2000 ms later, TYPE_DOWNLOAD and TYPE_INSTALL offer to install
            // <md5>.apk, and TYPE_CONFIRM asks again with the full package URL.
            if (state == STATE_DONE) {
                if (TYPE_RESTART.equals(updateType)) {
                    Toast.makeText(activity, ResourceHelper.getInstance().getResources().getString(ResourceHelper.getInstance().getStringId("lnfusion_update_restart")), Toast.LENGTH_SHORT).show();
                    // The restart is posted on a Handler bound to the calling thread's looper, so
                    // this must run on a thread that has one.
                    new Handler().postDelayed(new UpdateRestartTask(this, activity), 2000);
                } else if (TYPE_DOWNLOAD.equals(updateType)) {
                    // The merged apk carries the patch's md5 as its name, because applyPatch
                    // writes to getApkFile of the patch file's base name.
                    CompatUpdateDialogActivity.showInstallDialog(activity,  updateInfo.title, updateInfo.remark, true,
                            getApkFile(updateInfo.md5,"apk").getAbsolutePath());
                } else if (TYPE_INSTALL.equals(updateType)) {
                    // 应用最新的下载包
                    CompatUpdateDialogActivity.showInstallDialog(activity,  updateInfo.title, updateInfo.remark, true,
                            getApkFile(updateInfo.md5, "apk").getAbsolutePath());
                } else if (TYPE_CONFIRM.equals(updateType)) {
                    CompatUpdateDialogActivity.showConfirmDialog(activity, TYPE_CONFIRM, updateInfo.title, updateInfo.remark,
                            true,  updateInfo.fullUrl);
                }
            } else {
                // Only these in-progress and failure states reopen the update dialog now. Any
                // other state, such as STATE_PREPARING, STATE_PAUSED or STATE_READY_INSTALL, shows
                // nothing here but still returns false.
                if (state == STATE_DOWNLOADING
                        || state == STATE_HTTP_ERROR
                        || state == STATE_APPLYING
                        || state == STATE_PATCH_FAILED
                        || state == STATE_VERIFY_FAILED
                        || state == STATE_UNKNOWN) {
                    // 检查更新才进行对话框的直接输出 ，其他情况都是等回调
                    CompatUpdateDialogActivity.showUpdateDialog(activity, updateType,  updateInfo.title,
                            updateInfo.remark, true,  updateInfo.fullUrl);
                }
            }
            bForward = false;
        }
        return bForward;
    }

    /**
     * APK启动后，检查更新，如果更新，则在Splash 屏蔽
     *
     * @param activity 用于进行后台请求更新的Act对象
     */
    public void checkForUpdate(Context activity) {
        // A missing init result counts the same as updates being switched off.
        if (GlobalState.initResult == null
                || !GlobalState.initResult.isUpdate()) {
            return;
        }
        // Skips while a check or download is under way or finished, that is states 1 to 10. State
        // 0 or any failure code above 10 allows a new attempt. A cached response from an earlier
        // check is applied again instead of asking the server.
        if (state <= 0 || state > STATE_DONE) {
            if (GlobalState.checkCompatUpdate!=null) {
                applyUpdateResponse(activity, GlobalState.checkCompatUpdate);
            } else {
                OkHttpAsyncTask okHttpAsyncTask = new OkHttpAsyncTask<>(
                        new UpdateCheckCallback(this, activity), CheckCompatUpdateResponse.class, activity);
                okHttpAsyncTask.setCancelAble(false);
                // The request carries the installed version code, and its answer reaches
                // applyUpdateResponse through UpdateCheckCallback.
                okHttpAsyncTask.execute(new BaseRequest[]{NetMsgHandler.createAppCompatUpdateCheckRequest(activity,
                        DeviceInfo.getVersionCode(activity))});
            }
        }
    }

    /**
     *
     * @param activity
     * @param rtn
     */
    void applyUpdateResponse(final Context activity, final CheckCompatUpdateResponse rtn) {
        // STATE_PREPARING is set first, so a second checkForUpdate call made meanwhile is skipped.
        setState(STATE_PREPARING);
        // Replaces any earlier package. Its context must be set before getApkFile runs, since
        // paths are built from updateInfo.context.
        updateInfo = new UpdatePackage();
        updateInfo.context = activity;
        updateInfo.md5 = rtn.data.getMd5();
        updateInfo.url = rtn.data.getUrl();
        updateInfo.fileLength = rtn.data.getLength();
        updateInfo.title = rtn.data.getTitle();
        updateInfo.remark = rtn.data.getRemark();
        updateInfo.fullUrl = rtn.data.getFull_url();
        updateInfo.fullMd5 = rtn.data.getFull_md5();
        final String updateType = rtn.data.getUpdate_type();
        // Only "1" makes the dialogs forced; null or any other value counts as not forced.
        boolean force = "1".equals(rtn.data.getIs_force());
        final UpdateFileHandler handler = new UpdateFileHandler();
        handler.context = activity;
        // The same <md5>.apk path serves two branches. For TYPE_DOWNLOAD it is the merged apk,
        // checked against fullMd5. For TYPE_INSTALL it is the full package, checked against md5.
        handler.file = getApkFile(updateInfo.md5,"apk");
        if (TYPE_RESTART.equals(updateType)) {
            updateInfo.startApkDownload();
        } else if (TYPE_DOWNLOAD.equals(updateType)) {
            if (handler.file.exists()) {
                // 文件存在，验证文件
                if (handler.verifyMd5(updateInfo.fullMd5)) {
                    setState(STATE_READY_INSTALL);
                    CompatUpdateDialogActivity.showInstallDialog(activity, updateInfo.title, updateInfo.remark,
                            force, handler.file.getAbsolutePath());
                    return;
                } else {
                    // A file that fails the check is deleted and then downloaded again below.
                    setState(STATE_VERIFY_FAILED);
                    handler.file.delete();
                }
            }
            // 补丁较小或无需二次确认时直接下载
            if (updateInfo.fileLength < FULL_PACKAGE_THRESHOLD || "0".equals(rtn.data.getIs_confirm())) {
                // Reached when the patch is under FULL_PACKAGE_THRESHOLD (3 × 1024 × 1024 =
                // 3,145,728 bytes) or is_confirm is "0". For example, a 2,000,000-byte patch
                // downloads at once even when is_confirm is "1". A 5,000,000-byte patch with
                // is_confirm "1" shows the confirm dialog instead.
                updateInfo.startPatchDownload();
            } else {
                CompatUpdateDialogActivity.showConfirmDialog(activity, TYPE_DOWNLOAD, updateInfo.title, updateInfo.remark,
                        force, updateInfo.fullUrl);
            }
        } else if (TYPE_INSTALL.equals(updateType)) {
            if (handler.file.exists()) {
                // 文件存在，验证文件
                if (handler.verifyMd5(updateInfo.md5)) {
                    setState(STATE_READY_INSTALL);
                    CompatUpdateDialogActivity.showInstallDialog(activity, updateInfo.title, updateInfo.remark,
                            force, handler.file.getAbsolutePath());
                    return;
                } else {
                    setState(STATE_VERIFY_FAILED);
                    handler.file.delete();
                }
            }
            // Unlike TYPE_DOWNLOAD, the full package needs confirmation whatever its size unless
            // is_confirm is exactly "0"; a null value also confirms.
            if (!"0".equals(rtn.data.getIs_confirm())) {
                CompatUpdateDialogActivity.showConfirmDialog(activity, TYPE_INSTALL, updateInfo.title, updateInfo.remark, force,
                        updateInfo.fullUrl);
            } else {
                updateInfo.startSourceDownload();
            }
        } else if (TYPE_CONFIRM.equals(updateType)) {
            CompatUpdateDialogActivity.showConfirmDialog(activity, TYPE_CONFIRM, updateInfo.title, updateInfo.remark, force,
                    updateInfo.fullUrl);
        } else {
            // Marks the cached check as needing no update, so promptUpdateIfNeeded lets the splash
            // continue. On both call paths shown here the global response is the same object as
            // rtn.
            GlobalState.checkCompatUpdate.data.setIs_force(TYPE_NONE);
        }
    }


    /**
     * 更新文件存放目录: in the app's own external files folder, not in shared storage
     */
    private File getUpdateDir() {
        // Runs mkdirs on each call; it returns false when the folder already exists, and that
        // result is ignored.
        File updateDir = new File(updateInfo.context.getExternalFilesDir(null), "update");
        //noinspection ResultOfMethodCallIgnored
        updateDir.mkdirs();
        return updateDir;
    }

    private File getApkFile(String md5,String suffix ) {
        // For example, md5 "ab12" with suffix "patch" gives update/ab12.patch.
        return new File(getUpdateDir(), md5+"."+suffix);
    }

    private File getDownloadingFile(String md5) {
        return new File(getUpdateDir(), md5+".downloading");
    }

    /** The xxx.downloading file that keeps the offset of downloadFile (readPatchOffset reads it). */
    static File getProgressFile(UpdateManager manager, File downloadFile) {
        // Strips the last extension, so a.patch or a.source maps to a.downloading. A name with no
        // dot makes lastIndexOf return -1, and substring then throws.
        String name = downloadFile.getName();
        return manager.getDownloadingFile(name.substring(0, name.lastIndexOf(".")));
    }

    /**
     * 下载要更新的文件信息类
     */
    public class UpdatePackage {

        /**
         * Being an inner class, the package calls the manager's setState and file helpers
         * directly.
         */
        final UpdateManager updateManager = UpdateManager.this;
        Context context;
        String url;
        /**
         * Names every file of this update and is checked against the downloaded file itself.
         * fullMd5 is checked against the apk merged from a patch.
         */
        String md5;
        /**
         * Expected download size. A file of exactly this length with no progress file left is
         * taken as complete.
         */
        long fileLength;
        String title;
        String remark;
        String fullUrl;
        String fullMd5;
        OkHttpDownloader.ProgressDownloader downloader;
        File downloadFile;

        private OkHttpDownloader.ProgressListener createProgressListener(final File file,
                                                                         final String updateType,
                                                                         long startOffset) {
            // Remembers which file is being downloaded before the listener is built.
            downloadFile = file;
            return new ResumableDownloadListener(this, startOffset, updateType, file);
        }

        /**
         * 下全包
         *  file -> xxx.downloading 进度记录文件
         *  file -> xxx.source 全包文件
         */
        public void startSourceDownload() {
            String updateType = TYPE_INSTALL;
            setState(STATE_DOWNLOADING);
            // The full package goes to <md5>.source. installDownloadedApk later renames it to
            // <md5>.apk.
            File file = getApkFile(md5,"source");
            //读取已经下载的长度，运存最新字节所在
            long patchOffset = readPatchOffset(getDownloadingFile(md5));
            OkHttpDownloader.ProgressListener progressListener = createProgressListener(file, updateType, patchOffset);
            // The downloader is built even when the file turns out complete, so pauseDownload has
            // one to call after any start method.
            downloader = new OkHttpDownloader.ProgressDownloader(url, file, progressListener);
            // Complete only if the length matches and no progress file remains. A matching length
            // with a progress file left over still resumes from the saved offset.
            if (file.length() == fileLength && !getDownloadingFile(md5).exists()) {
                // 已经下载完成
                onDownloadFinished(updateType, file);
            } else {
                // 从断点继续下载
                downloader.download(patchOffset);
            }
        }
        /**
         * 下载patch
         *  file -> xxx.downloading 进度记录文件
         *  file -> xxx.patch 增量补丁文件
         */
        public void startPatchDownload() {
            String updateType = TYPE_DOWNLOAD;
            setState(STATE_DOWNLOADING);
            // The patch goes to <md5>.patch. Once verified, applyPatch writes the merged apk to
            // <md5>.apk and deletes the patch.
            File file = getApkFile(md5,"patch");
            //读取已经下载的长度，运存最新字节所在
            long patchOffset = readPatchOffset(getDownloadingFile(md5));
            OkHttpDownloader.ProgressListener progressListener = createProgressListener(file, updateType, patchOffset);
            downloader = new OkHttpDownloader.ProgressDownloader(url, file, progressListener);
            if (file.length() == fileLength && !getDownloadingFile(md5).exists()) {
                // 已经下载完成
                onDownloadFinished(updateType, file);
            } else {
                // 从断点继续下载
                downloader.download(patchOffset);
            }
        }

        /**
         * 下载apk
         *  file -> xxx.downloading 进度记录文件
         *  file -> xxx.apk apk文件
         */
        public void startApkDownload() {
            String updateType = TYPE_RESTART;
            setState(STATE_DOWNLOADING);
            // Saved as <md5>.apk and, once verified, loaded by applyHotfix, which then deletes it.
            File file = getApkFile(md5,"apk");
            //读取已经下载的长度，运存最新字节所在
            long patchOffset = readPatchOffset(getDownloadingFile(md5));
            OkHttpDownloader.ProgressListener progressListener = createProgressListener(file, updateType, patchOffset);
            downloader = new OkHttpDownloader.ProgressDownloader(url, file, progressListener);
            if (file.length() == fileLength && !getDownloadingFile(md5).exists()) {
                // 已经下载完成
                onDownloadFinished(updateType, file);
            } else {
                // 从断点继续下载
                downloader.download(patchOffset);
            }
        }

        /****
         * 打开地址
         * @param url
         */
        public void openUrl(String url) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a non-Activity context throws on Android unless
            // FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity here.
            context.startActivity(intent);
        }

        public void pauseDownload() {
            // Needs a prior start method, which creates downloader; before that, downloader is
            // null.
            downloader.pause();
            setState(STATE_PAUSED);
        }

        /**
         * 下载结束
         * @param updateType  更新类型
         * @param file  下载的文件
         */
        public void onDownloadFinished(String updateType, File file) {
            // The progress file goes before verification, so a file that then fails the check
            // starts again from 0 next time.
            getDownloadingFile(md5).delete();
            final UpdateFileHandler fileHandler = new UpdateFileHandler();
            fileHandler.context = context;
            fileHandler.file = file;
            // Checks against md5, the hash of the downloaded file itself, not fullMd5.
            if (!fileHandler.verifyMd5(md5)) {
                setState(STATE_VERIFY_FAILED);
                file.delete();
            } else {
                if (TYPE_INSTALL.equals(updateType)) {
                    fileHandler.installDownloadedApk();
                } else if (TYPE_DOWNLOAD.equals(updateType)) {
                    fileHandler.applyPatch(fullMd5);
                } else if (TYPE_RESTART.equals(updateType)) {
                    fileHandler.applyHotfix();
                }
            }
        }

        /**
         *  处理读取 xxx.downloading 里的断点
         */
        private long readPatchOffset(File downloadingFile) {
            FileInputStream fs = null;
            long patchOffset = 0;
            try {
                fs = new FileInputStream(downloadingFile);
                // Reads the whole progress file, although only its first 8 bytes are used.
                byte[] buffer = new byte[(int) (downloadingFile.length())];
                fs.read(buffer);
                // 前8个bytes代表总byte
                ByteBuffer byteBuffer = ByteBuffer.allocate(buffer.length);
                byteBuffer.put(buffer);
                ((Buffer) byteBuffer).flip();
                // getLong reads the first 8 bytes big-endian, ByteBuffer's default order. The
                // value is stepped back by PATCH_HEADER_OFFSET (10,240) and floored at 0. For
                // example, a saved 50,000 resumes at 39,760, and a saved 6,000 resumes at 0.
                patchOffset = Math.max(0, byteBuffer.getLong() - PATCH_HEADER_OFFSET);
            } catch (Exception e) {
                // A missing progress file, or one shorter than 8 bytes, ends here, and the
                // download restarts at 0.
                patchOffset = 0;
            } finally {
                try {
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException e) {
                }
            }
            return patchOffset;
        }
    }

    /**
     * 文件处理类
     */
    class UpdateFileHandler {

        Context context;
        File file;

        public boolean verifyMd5(String md5) {
            // Compares the hash of file, which the caller must set first, with the given value.
            return FileChecker.checkMd5(file, md5);
        }

        /**
         * 安装apk
         */
        public void installDownloadedApk() {
            setState(STATE_APPLYING);
            // Keeps the base name, so <md5>.source becomes <md5>.apk, the path
            // promptUpdateIfNeeded offers for install.
            String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
            file.renameTo(getApkFile(fileName,"apk"));
            setState(STATE_DONE);
            file.delete();
        }

        /**
         * 合成完整包，再安装
         * 出现失败情况，删除文件
         *
         */
        public void applyPatch(String fullMd5) {
            setState(STATE_APPLYING);
            String fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
            File newApkFile = getApkFile(fileName,"apk");
            // Merges the installed app's apk with the patch into newApkFile. Only a result of 0
            // with the file present counts as success.
            int createPatchResult = PatchUtil.createPatch(
                    DeviceInfo.getApkPath(context), newApkFile.getAbsolutePath(), file.getAbsolutePath());
            if (createPatchResult == 0 && newApkFile.exists()) {
                // 合成成功，对比MD5，如果出错，删除文件
                if (FileChecker.checkMd5(newApkFile, fullMd5)) {
                    setState(STATE_DONE);
                } else {
                    setState(STATE_VERIFY_FAILED);
                    newApkFile.delete();
                }
            } else {
                // 合成文件失败，删除文件
                setState(STATE_PATCH_FAILED);
                newApkFile.delete();
            }
            // The patch is deleted whatever the outcome, so after a failed merge the next attempt
            // downloads it again.
            file.delete();
        }

        /**
         * 应用热修复，小更新，包括 Dex so资源文件等
         */
        public void applyHotfix(){
            // STATE_APPLYING is reported before loading, and STATE_DONE only after both LnPatch
            // calls return; the downloaded file is deleted last.
            setState(STATE_APPLYING);
            // 加载下载之后的补丁包
            LnPatch.load(context, file, false);
            // 安装完毕删除旧版本的补丁以及 refer 文件
            LnPatch.clean(context, true);
            setState(STATE_DONE);
            file.delete();
        }

    }

    public interface UpdateStateListener {

        /**
         * setState never calls this; it is for byte counts during a download.
         */
        void onDownloadProgress(long bytesWritten, long contentLength);

        void onStateChanged(int state);

    }

 }
