/*
 * Runs one BaseRequest as a background HTTP POST and hands the outcome to a Callback.
 * doInBackground posts through OkHttpUtil, trims the body after its last '}', and reads ret and
 * msg as a BaseResponse. Only when ret is 0 does it parse the whole body into rspClazz; otherwise
 * it stores an exception for the callback. Live tasks stay in the static httpTaskStack from
 * onPreExecute until onPostExecute or onCancelled, and stopAllHttpTask cancels them all. A
 * FusionApiException raised during the request can make onPostExecute offer the user a retry.
 */
package com.valrovan.sdk.oknet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.ProgressAsyncTask;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.FusionApiException;
import com.valrovan.sdk.exception.FusionSdkException;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.util.JsonUtil;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OkHttpAsyncTask< Result extends BaseResponse> extends ProgressAsyncTask<BaseRequest, Void, Result>{
	
	/**
	 * Despite its name this is an unordered HashSet. Each task stays in it from onPreExecute until
	 * onPostExecute or onCancelled removes it.
	 */
	public static Set<OkHttpAsyncTask<?>> httpTaskStack = new HashSet<OkHttpAsyncTask<?>>();
	
	private static final String TAG = "OkHttpAsyncTask";
	
	public static int retryTimesLimit = 2;
	

	/**
	 * The failure reported when no later step replaces it: code -99 with the generic HTTP error
	 * message.
	 */
	ValroVanBaseException mValroVanException = new ValroVanBaseException(-99, SdkConstants.LocalizedStrings.httpErrorMsg);
	
	/**
	 * When false, a network error skips the retry dialog and goes straight to onFailure.
	 */
	boolean isShowNetworkError = true;
	
	Callback<Result> mResponseListener;
	
	BaseRequest mRequest;
	Class<?> rspClazz;
	
	/**
	 * Set true only when a FusionApiException is caught; every other outcome sets it false.
	 * onPostExecute uses it to decide whether to show the retry dialog.
	 */
	private boolean isNetWorkError = false;
	
	public OkHttpAsyncTask(Callback<Result> httpResponseListener, Class rspClazz, Context context) {
		super(context);
		// rspClazz is the class a successful body is parsed into. The cast to Result is unchecked,
		// so it must match the callback's type.
		this.rspClazz = rspClazz;
		this.mResponseListener = httpResponseListener;
	}
	
	public OkHttpAsyncTask(Callback<Result> httpResponseListener, Class rspClazz, Context context, boolean isShowNetworkError) {
		super(context);
		this.isShowNetworkError = isShowNetworkError;
		this.rspClazz = rspClazz;
		this.mResponseListener = httpResponseListener;
	}
	
	/**
	 * 处理 HTTP 请求。
	 * 本方法工作在异步线程中
	 * @param request
	 * @throws FusionApiException 
	 * @throws FusionSdkException 
	 */
	protected String doHttpPost(BaseRequest request) throws FusionApiException, FusionSdkException {
		String responseJson = OkHttpUtil.getInstance(this.mContext).doPost(request);
		
		//忽略最后一个 } 之后的内容
		try {
			// Drops everything after the last '}', so {"ret":0} followed by trailing text keeps
			// only {"ret":0}. With no '}' the index is -1 and the result is empty. A null body
			// throws here and becomes FusionSdkException -101.
			int index = responseJson.lastIndexOf("}");
			responseJson = responseJson.substring(0, index + 1);

		} catch (Exception e) {
			throw new FusionSdkException(-101,
					SdkConstants.LocalizedStrings.httpParseErrorMsg,
					request.getApiUrl() + ", " +responseJson, e);
		}
		
		LogUtil.debug.log("OkHttpAsyncTask-response", responseJson);
		return responseJson;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		httpTaskStack.remove(this);
		
		// On cancel the stored error becomes -102 with the cancel message, and the listener gets
		// onCancel instead of onFailure.
		mValroVanException = new FusionApiException(-102,
				SdkConstants.LocalizedStrings.httpCancelMsg);
		
		if(mResponseListener != null){
			mResponseListener.onCancel();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		httpTaskStack.add(this);
	}
	
	@Override
	protected Result doInBackground(BaseRequest... requests) {
		super.doInBackground(requests);
		
		Result rspContent = null;
		BaseRequest request = requests[0];
		// Only the first request is used. It is kept in mRequest so the retry dialog can send it
		// again.
		mRequest = request;
		
		try {
			String jsonStr = doHttpPost(request);
			
			// The first parse reads only the common ret and msg fields; the full parse into
			// rspClazz happens only on success.
			BaseResponse base = JsonUtil.getInstance().fromJson(BaseResponse.class, jsonStr);
			
			// ret == 0 is success, whatever msg holds. A failure with an empty msg is reported as -99.
			if(base.ret != 0){
				if(!StringUtil.isEmpty(base.msg)){
					mValroVanException = new FusionApiException(base.ret, base.msg);
					isNetWorkError = false;
				}else{
					mValroVanException = new FusionSdkException(-99,
							SdkConstants.LocalizedStrings.httpErrorMsg);
					isNetWorkError = false;
				}
			}else{
				rspContent = (Result)JsonUtil.getInstance().fromJson(rspClazz, jsonStr);
				isNetWorkError = false;
			}
			
			
		} catch (FusionApiException e) {
			e.printStackTrace();
			// Only this exception type counts as a network error, and that is what enables the
			// retry dialog.
			isNetWorkError = true;
			mValroVanException = e;
		}catch (FusionSdkException e) {
			
			// SDK and parse errors go straight to onFailure, with no retry prompt.
			mValroVanException = e;
			isNetWorkError = false;
			
		} catch (Exception e) {
			e.printStackTrace();
			mValroVanException = new FusionApiException(-99,
					SdkConstants.LocalizedStrings.httpErrorMsg,
					request.getApiUrl(), e);
			isNetWorkError = false;
		}
		 
		// A cancelled task returns null even if a response was already parsed.
		if(isCancelled()){
			return null;
		}else if(rspContent != null){
			return rspContent;
		}else{
			return null;
		}
	}
	
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		httpTaskStack.remove(this);
		
		// Success goes to onSuccess. A null result from a network error, with the dialog enabled,
		// prompts the user. Anything else goes to onFailure with the stored exception.
		if(result != null){
			if(mResponseListener != null){
				mResponseListener.onSuccess(result);
			}
		}else if(result == null && isShowNetworkError && isNetWorkError){
			new AlertDialog.Builder(mContext)
			.setTitle(SdkConstants.LocalizedStrings.httpTipsTitle)
			.setMessage(SdkConstants.LocalizedStrings.httpTipsMessage)
			.setPositiveButton(SdkConstants.LocalizedStrings.httpTipsRetry, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Retry starts a fresh task with the same listener, class, context, flag and
					// request, because this one has finished. The new task can prompt again if it
					// fails the same way.
					new OkHttpAsyncTask(mResponseListener, rspClazz, mContext, isShowNetworkError).execute(mRequest);
				}
			}).setNegativeButton(SdkConstants.LocalizedStrings.httpTipsCancel, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(mResponseListener != null){
						mResponseListener.onFailure(mValroVanException);
					}
				}
			}).show();
		}else{
			if(mResponseListener != null){
				mResponseListener.onFailure(mValroVanException);
			}
		}
	}

	
   public static void stopAllHttpTask(){
		Iterator<OkHttpAsyncTask<?>> iterator = OkHttpAsyncTask.httpTaskStack.iterator();
		while(iterator.hasNext()){
			OkHttpAsyncTask<?> task = iterator.next();
			// cancel(false) does not interrupt a request already in progress; the task just
			// returns null once it sees the cancelled flag.
			task.cancel(false);
		}
		
		// The set is cleared after the loop, so it is empty even before each task's onCancelled
		// has removed it.
		OkHttpAsyncTask.httpTaskStack.clear();
	}
	
}
