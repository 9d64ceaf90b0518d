/*
 * Completes one upload of a stored error entry. On success it deletes that entry from the store,
 * using the entry's time field, which saveError also uses as its key. Start and failure do
 * nothing, so a failed upload stays stored for the next reportSavedErrors run.
 */
package com.valrovan.official.login;

import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.util.AutoLoginPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorReportCallback  implements ApiCallback<BaseResponse>
{
  final ErrorReporter reporter;
  final AutoLoginPrefs cache;
  final JSONObject errorJson;

  ErrorReportCallback(ErrorReporter reporter, AutoLoginPrefs cache, JSONObject errorJson)
  {
    this.reporter = reporter;
    this.cache = cache;
    this.errorJson = errorJson;
  }

  @Override
  public void onSuccess(BaseResponse response)
  {
    try {
      cache.remove(errorJson.getString("time"));
    }
    catch (JSONException e) {
      // A missing time field leaves the uploaded entry in the store.
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(BaseException e)
  {
  }

  @Override
  public void onStart()
  {
  }
}
