/*
 * Handles the init response. On success it marks the state initialized, parses the response into
 * GlobalState.initialResult, passes the raw response on and then uploads saved errors. On failure
 * it marks init as failed and passes the exception on. Start is only forwarded.
 */
package com.valrovan.official.login;

import android.content.Context;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.InitialResult;

class InitCallback  implements ApiCallback<InitializeResponse>
{
  final InitManager manager;
  final ApiCallback delegate;
  final Context context;

  InitCallback(InitManager mgr, ApiCallback cb, Context c)
  {
    manager = mgr;
    delegate = cb;
    context = c;
  }

  @Override
  public void onSuccess(InitializeResponse response)
  {
    // Set before the caller's callback runs, so calls made from that callback pass the initialized
    // checks in PayManager and ErrorReporter.
    GlobalState.state = GlobalState.stateInitialized;
    GlobalState.initialResult = InitialResult.parse(response);
    if (delegate != null) {
      delegate.onSuccess(response);
    }
    // Stored errors are flushed last.
    ErrorReporter.getInstance().reportSavedErrors(context);
  }

  @Override
  public void onFailure(BaseException e)
  {
    GlobalState.state = GlobalState.stateInitFailed;
    if (delegate != null)
      delegate.onFailure(e);
  }

  @Override
  public void onStart()
  {
    if (delegate != null)
      delegate.onStart();
  }
}
