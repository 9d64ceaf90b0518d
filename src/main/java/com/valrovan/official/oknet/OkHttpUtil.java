/*
 * Sends one request as a form-encoded POST, trying each configured server host in list order until
 * one returns a successful body. The form body is built once from the request's params and reused
 * for every host. Each attempt gets a client derived from one shared OkHttpClient, with that
 * host's timeout and an optional Host header.
 */
package com.valrovan.official.oknet;

import com.valrovan.official.common.Constants;
import com.valrovan.official.common.ServerConfig;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.exception.ClientException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts a request form-encoded to the own platform's hosts, trying them in order. */
public class OkHttpUtil {

    /**
     * Clients made by newBuilder share this client's connection pool and dispatcher, so per-host
     * timeouts do not open separate pools.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns the reply body. Throws ClientException -103 when no host can be reached, or the
     * HTTP status code when a host answers with a failure status.
     */
    public static String post(BaseRequest request) throws ClientException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        FormBody body = form.build();
        for (ServerConfig.ServerHost host : Constants.ApiPaths.getServerList()) {
            Request.Builder builder = new Request.Builder().url(host.url + request.getApiUrl()).post(body);
            // A non-empty extra is sent as the Host header. Null or empty leaves the Host that
            // OkHttp takes from the URL.
            if (host.extra != null && host.extra.length() > 0) {
                builder.header("Host", host.extra);
            }
            // The timeout is in seconds and is applied to the connect, read and write phases
            // separately. For example, 5 allows up to 5 s for each phase.
            OkHttpClient timed = client.newBuilder()
                    .connectTimeout(host.timeout, TimeUnit.SECONDS)
                    .readTimeout(host.timeout, TimeUnit.SECONDS)
                    .writeTimeout(host.timeout, TimeUnit.SECONDS)
                    .build();
            Response response = null;
            try {
                response = timed.newCall(builder.build()).execute();
                // A non-2xx status, for example 500, becomes ClientException(500,
                // httpStatusErrorMsg). The finally block still closes the response.
                if (!response.isSuccessful()) {
                    throw new ClientException(response.code(), Constants.StringResources.httpStatusErrorMsg);
                }
                // The body is read into a String before finally closes the response, so the text
                // survives the close.
                return response.body().string();
            } catch (IOException e) {
                // try the next host
            } finally {
                if (response != null) {
                    // Closing releases the connection even on failure, before the next host is
                    // tried.
                    response.close();
                }
            }
        }
        // Reached only when the server list is empty or every host failed with an IOException.
        throw new ClientException(-103, Constants.StringResources.httpConnectErrorMsg);
    }
}
