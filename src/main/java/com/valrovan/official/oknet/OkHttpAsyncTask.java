/*
 * Runs one API request on a ProgressAsyncTask and hands the caller either a typed response or a
 * BaseException through an ApiCallback. onPreExecute calls onStart. doInBackground posts through
 * OkHttpUtil.post and reads the reply once as a BaseResponse envelope to check ret. Only then does
 * it parse the reply again into rspClazz. Failures are kept in mException and isNetworkError,
 * which onPostExecute reads to choose among onSuccess, a retry dialog and onFailure.
 */
package com.valrovan.official.oknet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.ProgressAsyncTask;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.exception.ClientException;
import com.valrovan.official.exception.ServerException;

/**
 * Posts one BaseRequest, parses the reply into rspClazz and reports the outcome through the
 * ApiCallback.
 */
public class OkHttpAsyncTask<T extends BaseResponse> extends ProgressAsyncTask<BaseRequest, Void, T> {

    /**
     * One Gson instance, shared by every task, serves both the envelope parse and the typed parse.
     */
    private static final Gson gson = new Gson();

    ApiCallback<T> mCallback;
    /**
     * Gson builds an instance of this class and the result is cast to T unchecked, so it must be T
     * or a subtype of it.
     */
    Class<?> rspClazz;
    /**
     * Defaults to true; only the four-argument constructor can turn the retry dialog off.
     */
    boolean isShowNetworkError = true;

    BaseRequest mRequest;
    /**
     * A fallback error that stays in place only if doInBackground returns null without any branch
     * replacing it.
     */
    BaseException mException = new ClientException(-99, Constants.StringResources.httpErrorMsg);
    /**
     * Set only when a ClientException is caught. Together with isShowNetworkError it decides
     * whether onPostExecute offers a retry.
     */
    private boolean isNetworkError = false;

    public OkHttpAsyncTask(ApiCallback<T> callback, Class<?> rspClazz, Context context) {
        super(context);
        this.mCallback = callback;
        this.rspClazz = rspClazz;
    }

    public OkHttpAsyncTask(ApiCallback<T> callback, Class<?> rspClazz, Context context, boolean isShowNetworkError) {
        this(callback, rspClazz, context);
        this.isShowNetworkError = isShowNetworkError;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(BaseRequest... params) {
        // Only the first argument is used. It is kept in a field so the catch block can read its
        // URL and the retry dialog can resend it.
        mRequest = params[0];
        try {
            // OkHttpUtil.post throws ClientException when no host is reachable or a host answers
            // with a failure status.
            String json = OkHttpUtil.post(mRequest);
            // ignore anything after the last '}'
            json = json.substring(0, json.lastIndexOf('}') + 1);
            // If the body contains no '}', lastIndexOf returns -1, so the cut keeps substring(0,
            // 0), an empty string. Gson returns null for empty input, which leads to the -101
            // parse error below.
            BaseResponse base = gson.fromJson(json, BaseResponse.class);
            if (base == null) {
                mException = new ClientException(-101, Constants.StringResources.httpParseErrorMsg);
            } else if (base.ret != 0) {
                // A nonzero ret, for example 5, becomes ServerException(5, msg) carrying the
                // server's own text. The typed parse is skipped.
                mException = new ServerException(base.ret, base.msg);
            } else {
                // This is the only path that returns a non-null result.
                return (T) gson.fromJson(json, rspClazz);
            }
        } catch (ClientException e) {
            // Any ClientException thrown inside the try counts as a network failure. Other
            // exceptions, such as Gson syntax errors, fall to the next catch and get no retry.
            isNetworkError = true;
            mException = e;
        } catch (Exception e) {
            // A failed bug report must not save a new error entry, so it gets no throwable.
            mException = Constants.ApiPaths.reportBugPath.equals(mRequest.getApiUrl())
                    ? new ClientException(-101, Constants.StringResources.httpParseErrorMsg)
                    : new ClientException(-101, Constants.StringResources.httpParseErrorMsg, mRequest.getApiUrl(), e);
        }
        // Null tells onPostExecute that mException holds the outcome.
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mCallback != null) {
            // AsyncTask does not call onPostExecute after cancellation, so this -102 failure is
            // the callback's only answer.
            mCallback.onFailure(new ClientException(-102, Constants.StringResources.httpCancelMsg));
        }
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (result != null) {
            if (mCallback != null) {
                mCallback.onSuccess(result);
            }
        } else if (isShowNetworkError && isNetworkError) {
            // Retry posts the same request again; Cancel reports the failure.
            new AlertDialog.Builder(mContext)
                    .setTitle(Constants.StringResources.httpTipsTitle)
                    .setMessage(Constants.StringResources.httpTipsMessage)
                    .setPositiveButton(Constants.StringResources.httpTipsRetry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An AsyncTask can execute only once, so retrying builds a new task
                            // with the same callback, class, flag and request. Its onPreExecute
                            // calls onStart again.
                            new OkHttpAsyncTask<T>(mCallback, rspClazz, mContext, isShowNetworkError).execute(mRequest);
                        }
                    })
                    .setNegativeButton(Constants.StringResources.httpTipsCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mCallback != null) {
                                mCallback.onFailure(mException);
                            }
                        }
                    }).show();
        } else if (mCallback != null) {
            // Server errors, parse errors, and network errors while the dialog is off all end
            // here.
            mCallback.onFailure(mException);
        }
    }
}
