/*
 * Adapts the pay-channel list response for the caller. On success, and only when a callback
 * exists, it converts the response with PayChannel.parse and passes the result on. Failures are
 * passed on unchanged, and start is not forwarded.
 */
package com.valrovan.official.login;

import android.content.Context;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.vo.PayChannel;

class PayChannelCallback  implements ApiCallback<PayChannelListResponse>
{
  final PayManager manager;
  final ApiCallback callback;
  final Context context;

  PayChannelCallback(PayManager mgr, ApiCallback cb, Context c)
  {
    manager = mgr;
    callback = cb;
    context = c;
  }

  @Override
  public void onSuccess(PayChannelListResponse response)
  {
    if (callback != null) {
      PayChannel channel = PayChannel.parse(context, response);
      callback.onSuccess(channel);
    }
  }

  @Override
  public void onFailure(BaseException e)
  {
    if (callback != null)
      callback.onFailure(e);
  }

  @Override
  public void onStart()
  {
  }
}
