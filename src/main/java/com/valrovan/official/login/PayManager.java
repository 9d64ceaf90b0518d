/*
 * Sends payment requests: the order list, pay channels, web orders, and two order types that share
 * the createSdkOrder request and differ only in response class. Every request method first calls
 * isInitialized. When init has not succeeded, that call reports ConfigException -104 to the
 * callback and nothing is sent. parseAmount turns a typed amount into whole cents for these
 * requests.
 */
package com.valrovan.official.login;

import android.content.Context;
import android.util.Pair;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.APOrderResponse;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.OrderListResponse;
import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.dto.UPPayOrderResponse;
import com.valrovan.official.dto.WebOrderResponse;
import com.valrovan.official.exception.ConfigException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.vo.PayChannel;

public class PayManager
{
  /**
   * Fixed page size sent with every order-list request.
   */
  private static final int pageSize = 10;
  private static PayManager instance = null;

  public static synchronized PayManager getInstance() {
    if (instance == null) {
      instance = new PayManager();
    }
    return instance;
  }

  private PayManager()
  {
  }

  public void getOrderList(Context context, int page, ApiCallback<OrderListResponse> callback)
  {
    if (isInitialized(callback)) {
      OkHttpAsyncTask task = new OkHttpAsyncTask(callback, OrderListResponse.class, context);

      task.execute(new BaseRequest[] { NetMsgHandler.createGetOrderListRequest(page, pageSize) });
    }
  }

  public void getPayChannels(Context context, long amountCent, ApiCallback<PayChannel> callback)
  {
    if (isInitialized(callback)) {
      // Wrapped so the caller receives a parsed PayChannel rather than the raw list response.
      OkHttpAsyncTask task = new OkHttpAsyncTask(new PayChannelCallback(this, callback, context), PayChannelListResponse.class, context);

      task.execute(new BaseRequest[] { NetMsgHandler.createGetPayChannelRequest(amountCent) });
    }
  }

  public void createWebOrder(Context context, String orderId, String goodName, long amount, String clientIdentify, String serverNo, String roleId, String roleName, String roleLevel, String ext, ApiCallback<WebOrderResponse> callback)
  {
    if (isInitialized(callback)) {
      OkHttpAsyncTask task = new OkHttpAsyncTask(callback, WebOrderResponse.class, context);

      task.execute(new BaseRequest[] { NetMsgHandler.createWebOrderRequest(orderId, goodName, amount, clientIdentify, serverNo, roleId, roleName, roleLevel, ext) });
    }
  }

  public void createUPPayOrder(Context context, String orderId, String goodName, long amount, String clientIdentify, String serverNo, String roleId, String roleName, String roleLevel, String ext, ApiCallback<UPPayOrderResponse> callback)
  {
    // Same request as createAPOrder; only the expected response type differs.
    createSdkOrder(context, orderId, goodName, amount, clientIdentify, serverNo, roleId, roleName, roleLevel, ext, callback, UPPayOrderResponse.class);
  }

  public void createAPOrder(Context context, String orderId, String goodName, long amount, String clientIdentify, String serverNo, String roleId, String roleName, String roleLevel, String ext, ApiCallback<APOrderResponse> callback)
  {
    createSdkOrder(context, orderId, goodName, amount, clientIdentify, serverNo, roleId, roleName, roleLevel, ext, callback, APOrderResponse.class);
  }

  /**
   * The first value tells whether parsing succeeded; the second holds the cent amount as a string
   * on success or a message on failure.
   */
  public Pair<Boolean, String> parseAmount(String amountString)
  {
    Pair pair;
    try
    {
      // Converts to cents with rounding to absorb binary error: 12.34 gives 1233.9999999999998,
      // which rounds to 1234.
      long amount = Math.round(Double.parseDouble(amountString) * 100.0D);
      // Zero and negatives fail, and so do amounts that round to 0, e.g. 0.004 becomes 0.4 and
      // then 0.
      if (amount > 0L)
        pair = new Pair(Boolean.valueOf(true), String.valueOf(amount));
      else {
        pair = new Pair(Boolean.valueOf(false), ((Constants.StringResources)null).payAmountNegativeMsg);
      }
    } catch (Exception e) {
      e.printStackTrace();
      pair = new Pair(Boolean.valueOf(false), ((Constants.StringResources)null).payAmountInvalidMsg);
    }

    return pair;
  }

  /**
   * Public, so other callers can reuse the gate; a null callback simply gets no failure report.
   */
  public boolean isInitialized(ApiCallback<?> callback)
  {
    if (GlobalState.state != GlobalState.stateInitialized) {
      if (callback != null) {
        callback.onFailure(new ConfigException(-104));
      }
      return false;
    }

    return true;
  }

  public <T extends BaseResponse> void createSdkOrder(Context context, String orderId, String goodName, long amount, String clientIdentify, String serverNo, String roleId, String roleName, String roleLevel, String ext, ApiCallback<T> callback, Class<T> responseClass)
  {
    if (isInitialized(callback)) {
      // callback and responseClass share T, so the response is parsed into the type the caller
      // expects.
      OkHttpAsyncTask task = new OkHttpAsyncTask(callback, responseClass, context);

      task.execute(new BaseRequest[] { NetMsgHandler.createSdkOrderRequest(orderId, goodName, amount, clientIdentify, serverNo, roleId, roleName, roleLevel, ext) });
    }
  }
}
