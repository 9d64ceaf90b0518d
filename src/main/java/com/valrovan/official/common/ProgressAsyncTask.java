/*
 * Wraps AsyncTask with a loading dialog that is shown before the background work and dismissed
 * when the work completes or is cancelled; cancelling the dialog cancels the task through
 * CancelListener.
 */
package com.valrovan.official.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.valrovan.official.view.LoadingDialog;

public class ProgressAsyncTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {

    private final static String TAG = ProgressAsyncTask.class.getSimpleName();
    protected Context mContext;
    protected LoadingDialog mProgressDialog;
    /**
     * Must be set before execute: when false no dialog is made, and the completion hooks touch the
     * dialog only when it is true.
     */
    private boolean mCancelAble = true;

    public ProgressAsyncTask(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (mCancelAble) {
            mProgressDialog = new LoadingDialog(this.mContext);

            if (mContext instanceof Activity) {
                mProgressDialog.setOwnerActivity((Activity) mContext);
            }

            mProgressDialog.setOnCancelListener(new CancelListener(this));
            // The dialog is shown only for an Activity context that is not finishing; other
            // contexts get a dialog that is never shown.
            if (mProgressDialog.getOwnerActivity() != null
                    && !mProgressDialog.getOwnerActivity().isFinishing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        if (mCancelAble) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // onPostExecute does not run after a cancel, so the dialog is dismissed here
        if (mCancelAble) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        // Returns null; subclasses override this with their work.
        return null;
    }

    public void setCancelAble(boolean cancelAble) {
        this.mCancelAble = cancelAble;
    }

}
