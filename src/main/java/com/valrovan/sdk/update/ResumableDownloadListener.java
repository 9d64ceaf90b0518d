/*
 * Tracks a resumable download for an UpdateManager.UpdatePackage and records how far it got, so a
 * later attempt can continue. startOffset is the byte position where this request began, so each
 * progress value is startOffset plus the bytes this request has read. While running, it reports
 * that total to the manager's state listener and stores it in a progress file. On completion it
 * closes the file and calls onDownloadFinished. The file is opened in onPreExecute, so if opening
 * fails, progress is still reported but not saved.
 */
package com.valrovan.sdk.update;

import com.valrovan.sdk.oknet.OkHttpDownloader;
import com.valrovan.sdk.util.log.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

class ResumableDownloadListener implements OkHttpDownloader.ProgressListener {
    final UpdateManager.UpdatePackage owner;
    final long startOffset;
    final String updateType;
    final File targetFile;
    private RandomAccessFile progressFile;

    ResumableDownloadListener(UpdateManager.UpdatePackage owner, long startOffset, String updateType, File targetFile) {
        this.owner = owner;
        this.startOffset = startOffset;
        this.updateType = updateType;
        this.targetFile = targetFile;
    }

    @Override
    public void update(long bytesRead, boolean done) {
        // For example, a resume from offset 2048 that has read 512 bytes reports 2560.
        long totalRead = startOffset + bytesRead;

        if (done) {
            closeProgressFile();
            owner.onDownloadFinished(updateType, targetFile);
        } else {
            if (owner.updateManager.stateListener != null) {
                owner.updateManager.stateListener.onDownloadProgress(totalRead, owner.fileLength);
            }
            writeProgress(totalRead);
        }

        DebugLog.log("AppCompatUpdateManager", "downloading: " + totalRead);
    }

    @Override
    public void onError(String error) {
        // The last offset written stays in the progress file, so a new attempt can resume from it.
        owner.updateManager.setState(UpdateManager.STATE_HTTP_ERROR);
        closeProgressFile();
    }

    @Override
    public void onPreExecute(long total) {
        try {
            if (progressFile == null) {
                // Mode "rwd" writes each change to the file's content to the device synchronously,
                // so the saved offset is on disk after every write.
                progressFile = new RandomAccessFile(UpdateManager.getProgressFile(owner.updateManager, owner.downloadFile), "rwd");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeProgress(long bytesRead) {
        // the progress file could not be opened: the download goes on without a resume point
        if (progressFile == null) {
            return;
        }
        try {
            // Writing at position 0 each time keeps the file as one 8-byte long holding the latest
            // offset.
            progressFile.seek(0);
            progressFile.writeLong(bytesRead);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeProgressFile() {
        try {
            if (progressFile != null) {
                progressFile.close();
            }
        } catch (Exception ignore) {
        }
    }
}
