/*
 * Runs on the UI thread after a patch download finishes. It starts MergePatchTask with the patch
 * path, the output APK path and the expected MD5, which the task reads as params[0], [1] and [2].
 */
package com.valrovan.sdk.update;

class MergeStartRunnable implements Runnable {
    final PatchDownloadListener listener;

    MergeStartRunnable(PatchDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.updateManager.new MergePatchTask(listener.activity, listener.callback).execute(new String[]{listener.patchPath, listener.apkPath, listener.newApkMd5});
    }
}
