/*
 * Progress listener for the patch download that UpdateManager2.startPatchDownload begins. It
 * writes byte counts back into the manager's shared fields and, once the download is done, hands
 * the merge to the UI thread through MergeStartRunnable.
 */
package com.valrovan.sdk.update;

import android.app.Activity;

import com.valrovan.sdk.oknet.OkHttpDownloader;

class PatchDownloadListener implements OkHttpDownloader.ProgressListener {
    final UpdateManager2 updateManager;
    final UpdateManager2.UpdateCallback callback;
    final Activity activity;
    final String patchPath, apkPath, newApkMd5;

    PatchDownloadListener(UpdateManager2 updateManager, UpdateManager2.UpdateCallback callback, Activity activity, String patchPath, String apkPath, String newApkMd5) {
        this.updateManager = updateManager;
        this.callback = callback;
        this.activity = activity;
        this.patchPath = patchPath;
        this.apkPath = apkPath;
        this.newApkMd5 = newApkMd5;
    }

    @Override
    public void update(long bytesRead, boolean done) {
        // Adds resumeOffset because a resumed request counts only its own bytes; for example, an
        // offset of 400 plus 100 bytes read gives 500 of a 1000-byte total, which is 50%.
        updateManager.downloadedBytes = updateManager.resumeOffset + bytesRead;
        if (callback != null) {
            callback.onProgress((int) (updateManager.downloadedBytes * 100 / updateManager.totalBytes));
        }

        if (done) {
            if (callback != null) {
                callback.onDownloadSuccess();
            }

            // 运行到主线程
            activity.runOnUiThread(new MergeStartRunnable(this));
        }
    }

    @Override
    public void onPreExecute(long total) {
        // Only the first download sets the total, so later resumed requests keep the total seen
        // first.
        if (updateManager.totalBytes == 0) {
            updateManager.totalBytes = total;
        }
    }

    @Override
    public void onError(String error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
