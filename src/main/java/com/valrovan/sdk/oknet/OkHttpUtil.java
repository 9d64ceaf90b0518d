package com.valrovan.sdk.oknet;

import android.content.Context;

import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.ServerEndpoints.ServerEndpoint;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.exception.FusionApiException;
import com.valrovan.sdk.exception.FusionSdkException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a request form-encoded to the fusion server endpoints, trying them in order.
 */
public class OkHttpUtil {

	private static OkHttpUtil instance;

	private final OkHttpClient client = new OkHttpClient();

	private OkHttpUtil() {
	}

	public static synchronized OkHttpUtil getInstance(Context context) {
		if (instance == null) {
			instance = new OkHttpUtil();
		}
		return instance;
	}

	/**
	 * Returns the reply body. A host that cannot be reached is skipped; when none can be, or a
	 * host answers with a failure status, this throws FusionApiException (the retry case).
	 */
	public String doPost(BaseRequest request) throws FusionApiException, FusionSdkException {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> e : request.toParams().entrySet()) {
			form.add(e.getKey(), e.getValue());
		}
		FormBody body = form.build();
		IOException lastError = null;
		for (ServerEndpoint endpoint : SdkConstants.ApiPaths.getServerEndpoints()) {
			Request.Builder builder = new Request.Builder().url(endpoint.url + request.getApiUrl()).post(body);
			if (endpoint.backupHost != null && endpoint.backupHost.length() > 0) {
				builder.header("Host", endpoint.backupHost);
			}
			OkHttpClient timed = client.newBuilder()
					.connectTimeout(endpoint.timeoutSeconds, TimeUnit.SECONDS)
					.readTimeout(endpoint.timeoutSeconds, TimeUnit.SECONDS)
					.writeTimeout(endpoint.timeoutSeconds, TimeUnit.SECONDS)
					.build();
			Response response = null;
			try {
				response = timed.newCall(builder.build()).execute();
				if (!response.isSuccessful()) {
					throw new FusionApiException(response.code(), SdkConstants.LocalizedStrings.httpStatusErrorMsg);
				}
				return response.body().string();
			} catch (IOException e) {
				// try the next endpoint
				lastError = e;
			} finally {
				if (response != null) {
					response.close();
				}
			}
		}
		throw new FusionApiException(-103, SdkConstants.LocalizedStrings.httpConnectErrorMsg,
				request.getApiUrl(), lastError);
	}
}
