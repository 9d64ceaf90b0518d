/*
 * Checks the SDK's public entry points (init, login, logout and exit) as a game calls them through
 * ValroVanSdk. Every listener callback is recorded as a string in events, and the tests compare
 * the whole list in order. Each test starts the stub and resets the SDK, then uses the init
 * helper, which installs a user listener, fills an AppInfo and waits for the first event. A plain
 * Activity sends init down the repackaged path, through the fusion layer to the own platform,
 * while PlainGameActivity sends it down the own-platform-only path. One test swaps in a local
 * HttpServer so it can read the form that init posts.
 */
package com.valrovan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrovan.Backend;
import com.valrovan.sdk.common.ServerEndpoints;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.stub.BackendStub;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 4, 6 and the refused login: init, logout and exit as a game calls them through ValroVanSdk. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** A game activity without the bundled assets, so the SDK does not run repackaged. */
    public static class PlainGameActivity extends Activity {
        @Override
        @SuppressWarnings("deprecation")
        public AssetManager getAssets() {
            // A fresh AssetManager holds none of the bundled assets, and that is what makes init
            // take the plain own-platform path.
            return new AssetManager();
        }
    }

    /**
     * Callbacks are appended in arrival order; because tests compare the whole list, an extra or
     * repeated callback fails them.
     */
    private final List<String> events = new ArrayList<String>();
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the static GlobalState fields asserted below reflect only that
        // test's calls.
        stub = Backend.start();
        Backend.resetSdk();
    }

    /**
     * Sets the user listener before init so that a login refusal after a failed init is recorded,
     * passes the app id and secret exactly as given, and blocks until the first event arrives.
     */
    private ValroVanSdk init(Activity game, String appId, String appSecret) throws Exception {
        ValroVanSdk sdk = ValroVanSdk.getInstance(game);
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                events.add("login " + account);
            }

            public void onLoginFailure(int code, String message) {
                events.add("login failed " + code + " " + message);
            }

            public void onLogout() {
                events.add("logout");
            }
        });
        AppInfo app = new AppInfo();
        app.setAppId(appId);
        app.setAppSeceret(appSecret);
        sdk.valroVanInit(game, app, new CallbackHandler.OnInitListener() {
            public void onSuccess() {
                events.add("init");
            }

            public void onFailure(int code, String message) {
                events.add("init failed " + code + " " + message);
            }
        });
        // The list is empty when this helper is first used, so the first event is the init answer.
        waitForEvents(1);
        return sdk;
    }

    /**
     * Callbacks arrive asynchronously, so this polls through Backend.waitFor until at least count
     * events exist instead of asserting right after the call.
     */
    private void waitForEvents(final int count) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.size() >= count;
            }
        });
    }

    @Test
    public void repackagedInitReachesFusionThenOwnPlatform() throws Exception {
        // An empty id and secret still succeed on the repackaged path; the last test shows the
        // same empty values failing on the plain path.
        init(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        assertEquals(Arrays.asList("init"), events);
        assertTrue(com.valrovan.sdk.common.GlobalState.hasInitResult());
        assertEquals(2, com.valrovan.official.common.GlobalState.state);
        assertEquals("cn", com.valrovan.official.common.GlobalState.appId);
    }

    @Test
    public void initWithoutListenerLetsALaterInitAnswer() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Init with no AppInfo and no listener; the later init must still get its own answer
        // instead of being swallowed.
        ValroVanSdk.getInstance(game).valroVanInit(game, null, null);
        // Waits until the own platform has finished the first init before the second one starts.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return com.valrovan.official.common.GlobalState.state == 2;
            }
        });
        init(game, "", "");
        assertEquals(Arrays.asList("init"), events);
    }

    @Test
    public void initCancelledByStopIsReportedSoALaterInitRuns() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ValroVanSdk.getInstance(game).valroVanInit(game, new AppInfo(), new CallbackHandler.OnInitListener() {
            public void onSuccess() {
                events.add("init");
            }

            public void onFailure(int code, String message) {
                events.add("init failed " + code);
            }
        });
        // the game goes to the background before the answer arrives
        ValroVanSdk.getInstance(game).onStop(game);
        // onStop cancels the pending init, which answers its listener with -102; the second init
        // then runs in full and reports success.
        waitForEvents(1);
        init(game, "", "");
        waitForEvents(2);
        assertEquals(Arrays.asList("init failed -102", "init"), events);
    }

    @Test
    public void repackagedInitSendsTheFusionAppId() throws Exception {
        final List<String> forms = new ArrayList<String>();
        // Port 0 lets the system pick a free port; every request gets ret 1 and msg "no", which
        // init reports as failure code 1 with that message.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // The \A delimiter reads the whole body as one token, and wrapping it in & lets
                // the later contains check match a whole form field.
                forms.add("&" + new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next() + "&");
                byte[] body = "{\"ret\":1,\"msg\":\"no\",\"data\":{}}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        try {
            // Points the "cn" region's endpoint list at the local server so that the init request
            // lands there instead of at the stub.
            ServerEndpoints.endpointsByRegion.put("cn", Collections.singletonList(
                    new ServerEndpoints.ServerEndpoint("http://127.0.0.1:" + server.getAddress().getPort(), 5, "")));
            init(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        } finally {
            // Stopped in finally so the server shuts down even when init or the wait throws.
            server.stop(0);
        }
        assertEquals(Arrays.asList("init failed 1 no"), events);
        // The form carries app id 1001 even though init was given an empty id.
        assertTrue(forms.get(0).contains("&appid=1001&"));
    }

    @Test
    public void repackagedInitReportsWhenTheChannelHandlesLoginAndPay() throws Exception {
        // Even when the channel handles login and pay, init must answer success exactly once; the
        // finally block resets both switches even if init fails.
        stub.set("open_login", "1");
        stub.set("open_pay", "1");
        try {
            init(Robolectric.buildActivity(Activity.class).setup().get(), "", "");
        } finally {
            stub.set("open_login", "0");
            stub.set("open_pay", "0");
        }
        assertEquals(Arrays.asList("init"), events);
    }

    @Test
    public void logoutEndsInOnLogout() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Logout goes through the SDK and ends in the user listener's onLogout, which is recorded
        // after the init answer.
        init(game, "", "").valroVanLogout(game);
        waitForEvents(2);
        assertEquals(Arrays.asList("init", "logout"), events);
    }

    @Test
    public void plainInitUsesOwnPlatformOnlyAndExitEndsInOnGameExit() throws Exception {
        Activity game = Robolectric.buildActivity(PlainGameActivity.class).setup().get();
        // A real id and key on PlainGameActivity take the own-platform-only path: fusion keeps no
        // init result while the own platform still reaches state 2, and exit answers onGameExit,
        // not onChannelExit.
        init(game, "2001", "official-app-key").valroVanExit(game, new CallbackHandler.OnExitListener() {
            public void onGameExit() {
                events.add("game exit");
            }

            public void onChannelExit() {
                events.add("channel exit");
            }
        });
        waitForEvents(2);
        assertEquals(Arrays.asList("init", "game exit"), events);
        assertFalse(com.valrovan.sdk.common.GlobalState.hasInitResult());
        assertEquals(2, com.valrovan.official.common.GlobalState.state);
    }

    @Test
    public void emptyAppInfoFailsInitAndLoginIsRefused() throws Exception {
        Activity game = Robolectric.buildActivity(PlainGameActivity.class).setup().get();
        // Login is called straight after the failed init; the listener set in init records the
        // refusal as code -104 with its message.
        init(game, "", "").valroVanLogin(game);
        waitForEvents(2);
        assertEquals(Arrays.asList("init failed -109 App settings are missing",
                "login failed -104 Initialization failed, cannot log in"), events);
    }
}
