/*
 * Checks that OkHttpAsyncTask reports onStart first and then exactly one of onSuccess or
 * onFailure, recording each callback as a string in a list. setUp builds a Robolectric activity
 * and fills the global context, strings and AppInfo before Backend.start. post runs one request
 * and waits until two events exist. The test checks one successful registration and one refused
 * bind query.
 */
package com.valrovan.net;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrovan.Backend;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.vo.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The own platform's OkHttpAsyncTask: onStart, then onSuccess or onFailure. */
@RunWith(RobolectricTestRunner.class)
public class OwnHttpTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These statics are set in this order, ahead of Backend.start, so every request in the
        // test sees this context and an AppInfo with app id 1.
        GlobalState.appContext = activity.getApplicationContext();
        Constants.StringResources.initStrings();
        AppInfo info = new AppInfo();
        info.setAppId("1");
        info.setAppSeceret("secret");
        GlobalState.appInfo = info;
        Backend.start();
    }

    private List<String> post(BaseRequest request) throws Exception {
        // Final so the anonymous callback can append to it; the wait condition below reads the
        // same list.
        final List<String> events = new ArrayList<String>();
        new OkHttpAsyncTask<LoginResponse>(new ApiCallback<LoginResponse>() {
            public void onStart() {
                events.add("start");
            }

            public void onSuccess(LoginResponse response) {
                events.add("success");
            }

            public void onFailure(BaseException e) {
                // A failure is stored as the error code, a space and the message, e.g. "1005
                // invalid login_token".
                events.add(e.getErrorCode() + " " + e.getMessage());
            }
        }, LoginResponse.class, activity).execute(request);
        // execute returns at once, so the test polls until a second event exists: the start event
        // plus exactly one outcome.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.size() > 1;
            }
        });
        return events;
    }

    @Test
    public void reportsStartThenSuccessOrFailure() throws Exception {
        // The current time in the account name makes each run register a new name.
        assertEquals(Arrays.asList("start", "success"),
                post(NetMsgHandler.createAccountRegRequest(activity, "h13" + System.currentTimeMillis(), "secret1")));
        // An unknown login token makes the server answer with code 1005, which reaches onFailure.
        assertEquals(Arrays.asList("start", "1005 invalid login_token"),
                post(NetMsgHandler.createQueryIsBindRequest("no-such-token")));
    }
}
