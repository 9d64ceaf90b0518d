/*
 * Starts initialization: it prepares the shared context helper, then sends the init request on a
 * non-cancelable async task, whose InitCallback updates the global state before the caller's
 * callback runs.
 */
package com.valrovan.official.login;

import android.content.Context;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.util.ContextInitializer;

public class InitManager
{
  private static InitManager instance = null;

  public static synchronized InitManager getInstance(Context context) {
    if (instance == null) {
      instance = new InitManager();
    }

    return instance;
  }

  private InitManager()
  {
  }

  public void init(Context context, ApiCallback<InitializeResponse> callback)
  {
    // Runs first, before the request is built from the same context.
    ContextInitializer.getInstance().init(context);
    OkHttpAsyncTask httpAsyncTask = new OkHttpAsyncTask(new InitCallback(this, callback, context), InitializeResponse.class, context, false);

    httpAsyncTask.setCancelAble(false);

    httpAsyncTask.execute(new BaseRequest[] { NetMsgHandler.createInitRequest(context) });
  }
}
