/*
 * Keeps error reports in a local error_log preference store and uploads them. saveError writes a
 * JSON entry keyed by its time string. reportSavedErrors sends one non-cancelable request per
 * stored entry, and ErrorReportCallback deletes each entry once its upload succeeds. reportRole
 * posts a game role's fields and passes the result to the caller through DelegatingCallback.
 */
package com.valrovan.official.login;

import android.content.Context;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ConfigException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.util.AutoLoginPrefs;
import com.valrovan.official.vo.GameRoleBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter
{
  private static final String errorInfoKey = "errorInfo";
  private static final String timeKey = "time";
  private static final String networkTypeKey = "networkType";
  private static ErrorReporter instance = null;

  public static synchronized ErrorReporter getInstance() {
    if (instance == null) {
      instance = new ErrorReporter();
    }

    return instance;
  }

  private ErrorReporter()
  {
  }

  /**
   * Saves only after init succeeded and either is_all_log is on, or isForce and is_log are both on.
   */
  public void saveError(Context context, String errorInfo, String time, String networkType, boolean isForce) {
    if ((!GlobalState.isInitialized()) || ((!GlobalState.initialResult.is_all_log) && (!isForce)) || ((!GlobalState.initialResult.is_all_log) && (!GlobalState.initialResult.is_log))) {
      return;
    }

    // Same store name that reportSavedErrors reads from.
    AutoLoginPrefs autoLoginPrefs = new AutoLoginPrefs(context, "error_log");

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("errorInfo", errorInfo);
      jsonObject.put("time", time);
      jsonObject.put("networkType", networkType);

      // The time string is the key, so of two errors saved with the same time only the later one
      // is kept.
      autoLoginPrefs.put(time, jsonObject.toString());
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reportSavedErrors(Context context)
  {
    try {
      if (!GlobalState.isInitialized()) {
        return;
      }

      AutoLoginPrefs autoLoginPrefs = new AutoLoginPrefs(context, "error_log");

      // Every value is cast to String and parsed as JSON; an exception on one entry ends the loop,
      // so the entries after it wait for the next call.
      Iterator iterator = autoLoginPrefs.getAll().values().iterator();

      while (iterator.hasNext()) {
        String valueString = (String)iterator.next();
        JSONObject jsonObject = new JSONObject(valueString);

        // Each entry gets its own callback holding that entry, so the matching key is removed when
        // that upload succeeds.
        OkHttpAsyncTask httpAsyncTask = new OkHttpAsyncTask(new ErrorReportCallback(this, autoLoginPrefs, jsonObject), BaseResponse.class, context, false);

        httpAsyncTask.setCancelAble(false);

        // The fields read here must match the three names written by saveError; a missing one
        // throws JSONException, which the catch below handles.
        httpAsyncTask.execute(new BaseRequest[] { NetMsgHandler.createReportBugRequest(context, jsonObject.getString("time"), jsonObject.getString("networkType"), jsonObject.getString("errorInfo")) });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void reportRole(Context context, GameRoleBean gameRoleBean, ApiCallback<BaseResponse> listener) {
    // Checks the state flag directly; when it is not initialized the listener gets ConfigException
    // -104 and no request is sent.
    if (GlobalState.state != GlobalState.stateInitialized) {
      if (listener != null) {
        listener.onFailure(new ConfigException(-104));
      }
      return;
    }

    OkHttpAsyncTask httpAsyncTask = new OkHttpAsyncTask(new DelegatingCallback(this, listener), BaseResponse.class, context, false);

    httpAsyncTask.setCancelAble(false);

    httpAsyncTask.execute(new BaseRequest[] { NetMsgHandler.createCollectRoleRequest(gameRoleBean.getBalance(), gameRoleBean.getChannel(), gameRoleBean.getLevel(), gameRoleBean.getMount(), gameRoleBean.getPartyname(), gameRoleBean.getRoleid(), gameRoleBean.getRolename(), gameRoleBean.getServer_id(), gameRoleBean.getSex(), gameRoleBean.getSword(), gameRoleBean.getType(), gameRoleBean.getVip()) });
  }
}
