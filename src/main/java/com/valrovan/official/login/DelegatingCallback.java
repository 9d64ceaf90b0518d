/*
 * Forwards the start, success and failure of a request to the wrapped callback and drops each
 * event when that callback is null, so callers such as ErrorReporter.reportRole may pass no
 * listener.
 */
package com.valrovan.official.login;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;

class DelegatingCallback  implements ApiCallback<BaseResponse>
{
  final ErrorReporter reporter;
  final ApiCallback delegate;

  DelegatingCallback(ErrorReporter reporter, ApiCallback cb)
  {
    this.reporter = reporter;
    delegate = cb;
  }

  @Override
  public void onSuccess(BaseResponse response)
  {
    if (delegate != null)
      delegate.onSuccess(response);
  }

  @Override
  public void onFailure(BaseException e)
  {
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
