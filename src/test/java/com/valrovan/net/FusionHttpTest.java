/*
 * Exercises OkHttpAsyncTask through its callback: each test posts an order request built by
 * NetMsgHandler.createOrderRequest, collects onSuccess and onFailure outcomes in results and
 * counts onCancel calls. result polls until the first outcome arrives. Most tests use the backend
 * started in setUp, while others repoint the "cn" endpoint list at a local HttpServer or at a port
 * nothing listens on. setUp sets the current activity, localized strings and an empty InitResult
 * before any task runs.
 */
package com.valrovan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrovan.Backend;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.ServerEndpoints;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.vo.InitResult;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The fusion layer's OkHttpAsyncTask: reply envelope, retry dialog and stopAllHttpTask. */
@RunWith(RobolectricTestRunner.class)
public class FusionHttpTest {

    private Activity activity;
    /**
     * Successes and failures share one list, so a test can check both the kind and the order of
     * outcomes.
     */
    private final List<Object> results = new ArrayList<Object>();
    private int cancels;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalState.currentActivity = activity;
        SdkConstants.LocalizedStrings.loadStrings();
        GlobalState.initResult = new InitResult();
        Backend.start();
    }

    /**
     * The task is returned so a test can cancel it and watch its status.
     */
    private OkHttpAsyncTask<OrderResponse> post(BaseRequest request) {
        OkHttpAsyncTask<OrderResponse> task = new OkHttpAsyncTask<OrderResponse>(new Callback<OrderResponse>() {
            public void onSuccess(OrderResponse response) {
                results.add(response);
            }

            public void onFailure(ValroVanBaseException error) {
                results.add(error);
            }

            public void onCancel() {
                cancels++;
            }
        }, OrderResponse.class, activity);
        task.execute(request);
        return task;
    }

    private static BaseRequest order(String amount) {
        // Only the amount varies between tests; the test posting "abc" expects the backend to
        // reject it.
        return NetMsgHandler.createOrderRequest(amount, "ext", "1", "cp1", "Gold", "r1", "Role", "s1");
    }

    private static void pointAt(String url) {
        // Replaces the "cn" endpoint list with this single URL, so the task's requests go only
        // there.
        ServerEndpoints.endpointsByRegion.put("cn",
                Collections.singletonList(new ServerEndpoints.ServerEndpoint(url, 5, "")));
    }

    private Object result() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !results.isEmpty();
            }
        });
        // Returns the first outcome; later ones are ignored.
        return results.get(0);
    }

    private ValroVanBaseException failure() throws Exception {
        // Throws ClassCastException if the first outcome was a success.
        return (ValroVanBaseException) result();
    }

    @Test
    public void serverFailureGivesServerCodeAndMessage() throws Exception {
        post(order("abc"));
        ValroVanBaseException e = failure();
        // The task must surface the server's ret code and msg as the exception's code and message.
        assertEquals(1001, e.getErrorCode());
        assertEquals("invalid amount", e.getMessage());
    }

    @Test
    public void successIsNotReportedAsCancelled() throws Exception {
        post(order("10"));
        assertTrue(result() instanceof OrderResponse);
        // A completed request must not also trigger onCancel.
        assertEquals(0, cancels);
    }

    @Test
    public void retZeroWithEmptyMsgIsSuccess() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers every path with ret 0, an
        // empty msg and an empty data object.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] body = "{\"ret\":0,\"msg\":\"\",\"data\":{}}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            pointAt("http://127.0.0.1:" + server.getAddress().getPort());
            post(order("10"));
            assertTrue(result() instanceof OrderResponse);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableHostShowsRetryDialogWhoseCancelReportsTheError() throws Exception {
        // Opening and closing a socket yields a local port with no listener, so the connection is
        // refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        pointAt("http://127.0.0.1:" + socket.getLocalPort());
        post(order("10"));
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // While the retry dialog is showing no outcome is reported yet; its negative button
        // reports failure with code -103.
        assertTrue(results.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(-103, failure().getErrorCode());
    }

    @Test
    public void stopAllHttpTaskCancelsTaskInFlight() throws Exception {
        final OkHttpAsyncTask<OrderResponse> task = post(order("10"));
        // Stopping right after execute must cancel the task, fire onCancel once, report no result
        // and empty httpTaskStack.
        OkHttpAsyncTask.stopAllHttpTask();
        assertTrue(task.isCancelled());
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return task.getStatus() == AsyncTask.Status.FINISHED;
            }
        });
        assertTrue(results.isEmpty());
        assertEquals(1, cancels);
        assertTrue(OkHttpAsyncTask.httpTaskStack.isEmpty());
    }
}
