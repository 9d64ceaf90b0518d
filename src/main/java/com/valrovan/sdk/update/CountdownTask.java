/*
 * Runs a repeating timer on the AsyncTask thread pool and reports each finished round of unpaused
 * seconds to an UploadListener on the UI thread. A static instance allows one timer at a time, and
 * start does nothing while one exists. Pause and resume flip a flag that the worker reads once per
 * second. Stop flags the worker to end and clears the instance, so the next start creates a new
 * task.
 */
package com.valrovan.sdk.update;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

public class CountdownTask extends AsyncTask<Long, Long, Long> {
    private long remainSec;
    private volatile boolean paused = false;
    private volatile boolean cancelled = false;
    private UploadManager.UploadListener listener;
    private static CountdownTask instance = null;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Long doInBackground(Long... params) {
        return countdown(params);
    }

    @Override
    protected void onPostExecute(Long elapsed) {
        deliverResult(elapsed);
    }

    @Override
    protected void onProgressUpdate(Long... params) {
        deliverProgress(params);
    }

    @SuppressLint("NewApi")
    public static void start(long seconds, UploadManager.UploadListener listener) {
        if (instance == null) {
            instance = new CountdownTask();
            instance.paused = false;
            instance.cancelled = false;
            instance.listener = listener;
            try {
                // If execute throws, the instance stays set, so further start calls do nothing
                // until stop is called.
                instance.executeOnExecutor(THREAD_POOL_EXECUTOR, seconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void pause() {
        if (instance!=null){
            instance.paused=true;
        }
    }

    public static void resume(){
        if (instance!=null){
            instance.paused=false;
        }
    }

    public static void stop(){
        if (instance!=null){
            instance.cancelled=true;
        }
        // The worker may still be inside its one-second sleep; it ends at its next check after
        // waking.
        instance=null;
    }

    // 每计满 remainSec 秒发布一次进度，然后重新开始计时
    protected Long countdown(Long... params) {
        // The round length stays the same, so elapsed reaches remainSec before each publish;
        // start(60) publishes 60 after every 60 unpaused seconds.
        remainSec = params[0];
        while (true) {
            long remain = remainSec;
            long elapsed = 0L;
            while (remain > 0L) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A paused tick does not count, but a stop still ends the loop. An interrupt is
                // swallowed and the tick still counts.
                if (!paused || cancelled) {
                    if (!cancelled) {
                        ++elapsed;
                        --remain;
                    } else {
                        // Returns the seconds counted in the unfinished round, which onPostExecute
                        // also passes to the listener's onProgress.
                        return elapsed;
                    }
                }
            }
            // Runs onProgressUpdate on the UI thread, then starts a new round from zero.
            publishProgress(elapsed);
        }
    }

    protected void deliverResult(Long elapsed) {
        if (listener != null) {
            listener.onProgress(elapsed);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    protected void deliverProgress(Long... params) {
        if (listener != null) {
            listener.onProgress(params[0]);
        }
    }
}
