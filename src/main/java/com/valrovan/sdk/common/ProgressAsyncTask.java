/*
 * AsyncTask base that shows a LoadingDialog on the UI thread while work runs and removes it on
 * completion or cancellation; subclasses supply doInBackground. Cancelling the dialog routes
 * through CancelListener to cancel(true), after which onCancelled dismisses the dialog.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.valrovan.sdk.dialog.LoadingDialog;

public class ProgressAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String TAG = ProgressAsyncTask.class.getSimpleName();
    public Context mContext;
    private boolean mCancelAble = true;
    protected LoadingDialog mProgressDialog;

    public ProgressAsyncTask(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog appears only when the task is cancelable, the context is an Activity that
            // is not finishing, and that Activity is the root of its task. Otherwise
            // mProgressDialog stays null or is created but never shown.
            if (mCancelAble && mContext != null) {
                mProgressDialog = new LoadingDialog(mContext);
                if (mContext instanceof Activity)
                    mProgressDialog.setOwnerActivity((Activity) mContext);
                mProgressDialog.setOnCancelListener(new CancelListener(this));
                if (mProgressDialog.getOwnerActivity() != null
                        && mProgressDialog.getOwnerActivity().isFinishing() == false) {
                    if (mProgressDialog.getOwnerActivity().isTaskRoot())
                        mProgressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Dismissal repeats the showing conditions, so if the owner Activity is finishing or is no
        // longer task root here, the dialog is not dismissed by this method.
        if (mCancelAble && mContext != null && mProgressDialog != null) {
            if (mProgressDialog.isShowing() && mProgressDialog.getOwnerActivity() != null
                    && mProgressDialog.getOwnerActivity().isFinishing() == false) {
                if (mProgressDialog.getOwnerActivity().isTaskRoot())
                    mProgressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Takes effect only when called before execute, because onPreExecute reads the flag.
     */
    public void setCancelAble(boolean cancelAble) {
        mCancelAble = cancelAble;
    }

}
