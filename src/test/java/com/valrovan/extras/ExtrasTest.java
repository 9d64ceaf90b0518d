/*
 * Exercises the extra features a game reaches through ValroVanSdk. These are role data with its
 * heartbeat, invokeMethod, mobile verification, the web pages and their JS bridge, the login
 * notice, the upload of saved errors, the push id and assist plug-ins. setUp starts the stub,
 * resets the SDK, builds a game activity and installs a user listener that writes into answers.
 * Most tests then use the init and login helpers, which wait on answers and clear it again. The
 * stub keeps each form posted to it by kind, and posted searches those records. tearDown stops the
 * countdown task and restores every stub switch the tests change.
 */
package com.valrovan.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.activity.FloatWebViewActivity;
import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.exception.ClientException;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.UserBean;
import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.common.AssistPlatform;
import com.valrovan.sdk.common.ThirdAssistPlatformWrapper;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.update.AssistPlatformManager;
import com.valrovan.sdk.update.CountdownTask;
import com.valrovan.sdk.util.LogStore;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;
import com.valrovan.stub.BackendStub;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 8-11, 16, 17 and the repackaged login notice, called through ValroVanSdk as a game does. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    private BackendStub stub;
    private Activity game;
    private ValroVanSdk sdk;
    /** Answers the game's listeners got, e.g. "init ok", "login acc", "verify 1006", "pay ok". */
    private final List<String> answers = new ArrayList<String>();

    /**
     * The user listener is installed before any init, so a login failure such as the -104 in the
     * role test is recorded.
     */
    @Before
    public void setUp() throws Exception {
        stub = Backend.start();
        Backend.resetSdk();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = ValroVanSdk.getInstance(game);
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                answers.add("login " + account);
            }

            @Override
            public void onLoginFailure(int code, String message) {
                // Failures record only the code, for example "login -104", and that is the string
                // waitAnswer matches.
                answers.add("login " + code);
            }

            @Override
            public void onLogout() {
            }
        });
    }

    @After
    public void tearDown() {
        // CountdownTask is static, so it is stopped here to keep anything it scheduled from
        // running into the next test.
        CountdownTask.stop();
        // Restores each switch a test here may change; alive returns to 60 after the role test
        // sets it to 1.
        stub.set("alive", "60");
        stub.set("is_log", "1");
        stub.set("login_notice", "");
        stub.set("open_login", "0");
        stub.set("open_pay", "0");
    }

    @Test
    public void roleDataReachesBothLayersAndStartsHeartbeat() throws Exception {
        stub.set("alive", "1");
        // the third platform (here the own one again) gets role data when it handles login and pay
        stub.set("open_login", "1");
        stub.set("open_pay", "1");
        // Registered before init so the recorder is in place when role data is sent.
        Recorder assist = register();
        // Role data sent before init is refused, and the user listener gets login failure -104.
        sdk.setRoleData(game, role("role-5"));
        waitAnswer("login -104");
        init();
        // After init, the same role reaches the fusion server (sdkrole), the own platform (role)
        // and the heartbeat (online), and the wait polls until all three posts exist.
        sdk.setRoleData(game, role("role-5"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posted("sdkrole", "role-5") && posted("role", "role-5") && posted("online", "role-5");
            }
        });
        assertTrue(assist.events.contains("role role-5"));
    }

    @Test
    public void invokeMethodAnswersEachName() throws Exception {
        final List<String> compat = new ArrayList<String>();
        CallbackHandler.setCompatListener(new CallbackHandler.ValroVanCompatListener() {
            @Override
            public Object callback(String json) {
                compat.add(json);
                return null;
            }
        });
        Recorder assist = register();
        init();
        // The first invoke is also reported to the compat listener as JSON carrying the channel
        // and the method name.
        assertEquals("valrovan", invoke("getChannelLabel"));
        JSONObject json = new JSONObject(compat.get(0));
        assertEquals("valrovan", json.getString("channel"));
        assertEquals("getChannelLabel", json.getString("methodName"));
        // These answers are values that come back through the stub, which is why they are checked
        // after init().
        assertEquals("stub-key", invoke("getVertifyKey"));
        assertEquals(Boolean.TRUE, invoke("isVertify"));
        assertEquals(stub.baseUrl() + "/page/h5", invoke("getH5Url"));
        assertEquals(Boolean.FALSE, invoke("isNotchScreen"));
        // bindPhone needs a login; it and any other name also go to the assist plug-ins
        assertNull(invoke("bindPhone"));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertNull(invoke("openFaq"));
        assertTrue(assist.events.contains("invoke bindPhone"));
        assertTrue(assist.events.contains("invoke openFaq"));
    }

    @Test
    public void verifyMobileFollowsTheServer() throws Exception {
        // as on a new start, before init has loaded the own platform's messages
        Backend.setStatic(com.valrovan.official.common.Constants.StringResources.class, "initNotInitMsg", null);
        // With the loaded message nulled and no app context, verify must still report -104 with
        // the fallback text.
        com.valrovan.official.common.GlobalState.appContext = null;
        verify("verify -104 The SDK is not initialized");
        init();
        // The answer follows the server: -1 after init but before login, 1006 after a login with
        // no bound phone, and success once a phone is bound.
        verify("verify -1");
        login();
        verify("verify 1006");
        final AccountManager accounts = AccountManager.getInstance(game);
        final List<String> done = new ArrayList<String>();
        // Binding uses the account manager directly: it sends an SMS, then binds with the code the
        // stub recorded for that number, and Done counts each completion.
        accounts.sendBindSms(game, "13800000001", new Done(done));
        waitFor(hasSize(done, 1));
        accounts.bindPhone(game, "13800000001", stub.lastSms("13800000001"), new Done(done));
        waitFor(hasSize(done, 2));
        verify("verify ok");
    }

    @Test
    public void bindPhoneAndOpenWebShowTheRedirectedPage() throws Exception {
        // without an init result the URL opens as it is
        sdk.valrovanOpenWeb(game, "http://game.example/help");
        // The web page is only built from the started intent, so the URL is read from the WebView
        // it loaded.
        assertEquals("http://game.example/help", loadedUrl(nextWeb()));
        init();
        login();
        sdk.valroVanBindPhone(game);
        // After login, the bind page opens through the stub's redirect page, with the target URL
        // encoded in the to parameter.
        assertEquals(stub.baseUrl() + "/page/redirect?to=" + URLEncoder.encode("lnSdkUrl://uc/user/bind", "UTF-8"),
                loadedUrl(nextWeb()));
        // Once init has given a result, an ordinary URL goes through the same redirect.
        sdk.valrovanOpenWeb(game, "http://game.example/help");
        assertEquals(stub.baseUrl() + "/page/redirect?to=" + URLEncoder.encode("http://game.example/help", "UTF-8"),
                loadedUrl(nextWeb()));
    }

    @Test
    public void webBridgeSetsTitleUploadsAndCloses() throws Exception {
        sdk.valrovanOpenWeb(game, "http://game.example/user");
        FloatWebViewActivity web = nextWeb();
        // This is the object the page reaches as valrovanJS; calls on it act as the page's script
        // would.
        FloatWebViewActivity.JavascriptListener js = (FloatWebViewActivity.JavascriptListener)
                shadowOf(webView(web)).getJavascriptInterface("valrovanJS");
        js.setTitle("Bind phone");
        js.upload("camera", "onImage");
        // The bridge posts its work to the main thread, so the looper is idled before the title
        // and the camera intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = web.findViewById(id(web, "ln_fusion_floatmenu_title"));
        assertEquals("Bind phone", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        // Answering the camera request with a bitmap makes the activity load a javascript: URL
        // that calls the named callback with the encoded image.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(loadedUrl(web).startsWith("javascript:onImage('/9j/"));
        js.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webBackAfterOneLinkReturnsToTheFirstPage() throws Exception {
        sdk.valrovanOpenWeb(game, "http://game.example/help");
        FloatWebViewActivity web = nextWeb();
        // the user taps a link in the page
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "http://game.example/faq");
        // The tapped link loads in the same WebView, so going back returns to the first page
        // instead of finishing the activity.
        assertEquals("http://game.example/faq", loadedUrl(web));
        web.onBackPressed();
        assertFalse(web.isFinishing());
    }

    @Test
    public void loginNoticeThenLogin() throws Exception {
        // The notice text holds HTML; the dialog shows it as text with the tags removed.
        stub.set("login_notice", "Servers restart <b>tonight</b>");
        init();
        sdk.valroVanLogin(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        FusionNoticeDialogActivity notice = Robolectric.buildActivity(FusionNoticeDialogActivity.class, intent).setup().get();
        TextView content = notice.findViewById(id(notice, "ln_bulletin_content_txt"));
        assertEquals("Servers restart tonight", content.getText().toString());
        // The screenshot button writes an image under valrovan/save on external storage and shows
        // a toast.
        notice.findViewById(id(notice, "lnfusion_notice_screenshot_btn")).performClick();
        assertEquals("Screenshot saved", ShadowToast.getTextOfLatestToast());
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "valrovan/save");
        assertTrue(saved.listFiles()[0].length() > 0);
        // OK closes the notice and lets the paused login continue.
        notice.findViewById(id(notice, "lnfusion_notice_ok_btn")).performClick();
        assertTrue(notice.isFinishing());
        // the login goes on to the own platform's screens
        assertTrue(shadowOf(game).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.valrovan.official.activity."));
    }

    @Test
    public void savedErrorsAreUploadedAfterInitThenRemoved() throws Exception {
        stub.set("is_log", "2");
        init();
        // Building either exception stores it in its own layer's LogStore without throwing it,
        // which gives one entry in each store.
        new ValroVanBaseException(-1, "fusion boom", new IllegalStateException());
        new ClientException(-1, "own boom", new IllegalStateException());
        final LogStore fusion = new LogStore(game, "fusion_error_log");
        final LogStore own = new LogStore(game, "error_log");
        assertEquals(1, fusion.getAll().size());
        assertEquals(1, own.getAll().size());
        // the next start uploads them
        Backend.setStatic(ValroVanSdk.class, "sInstance", null);
        // Clearing sInstance makes getInstance build a new SDK; its init uploads the saved errors
        // to sdkbug and bug and then empties both stores.
        sdk = ValroVanSdk.getInstance(game);
        init();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fusion.getAll().isEmpty() && own.getAll().isEmpty();
            }
        });
        assertTrue(posted("sdkbug", "fusion boom"));
        assertTrue(posted("bug", "own boom"));
    }

    @Test
    public void connectFailureIsSavedOnlyForInitLoginAndPay() throws Exception {
        stub.set("is_log", "2");
        init();
        // Two -103 failures with different paths: only the one for the login URL is saved, since
        // only init, login and pay connect errors are kept.
        new ValroVanBaseException(-103, "unreachable", stub.baseUrl() + "/sdk/user/login", new java.io.IOException());
        new ValroVanBaseException(-103, "unreachable", stub.baseUrl() + "/sdk/user/redirect", new java.io.IOException());
        Map<String, ?> saved = new LogStore(game, "fusion_error_log").getAll();
        assertEquals(1, saved.size());
        // Each saved value is JSON whose errorInfo names the URL that failed.
        assertTrue(new JSONObject((String) saved.values().iterator().next()).getString("errorInfo").contains("/sdk/user/login"));
    }

    @Test
    public void pushIdIsStable() {
        String id = ValroVanPush.getPushId(game);
        assertFalse(id.isEmpty());
        assertEquals(id, ValroVanPush.getPushId(game));
    }

    @Test
    public void assistPluginGetsLoginAndPay() throws Exception {
        final Recorder assist = register();
        init();
        // The recorder gets onLogin with the account as its first parameter.
        String account = login();
        assertTrue(assist.events.contains("login " + account));
        sdk.valroVanCharge(game, "cp-7", "Gems", 600, "s1", "Hero", "10", true, "ext-7",
                new CallbackHandler.OnChargeListener() {
                    @Override
                    public void onSuccess(PayResult result) {
                        answers.add("pay ok");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        answers.add("pay " + code);
                    }
                });
        // The charge starts the pay screen; waiting for it ensures the order exists at the stub
        // before the paid result is reported.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(game).getNextStartedActivity() != null;
            }
        });
        // the pay screen reports a paid order
        com.valrovan.official.vo.PayResult paid = new com.valrovan.official.vo.PayResult();
        // Reporting a paid order of 600 as the pay screen would makes the SDK answer pay ok and
        // pass the stub's last order id and the amount to the assist plug-in.
        paid.setAmount(600);
        CallbackHelper.onChargeSuccess(paid);
        waitAnswer("pay ok");
        assertTrue(assist.events.contains("pay " + stub.lastOrderId() + " 600"));
    }

    // ---- helpers

    private void init() throws Exception {
        // Passes a null AppInfo and waits for success, then clears answers so each test sees only
        // the answers from its own later calls.
        sdk.valroVanInit(game, null, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                answers.add("init ok");
            }

            @Override
            public void onFailure(int code, String message) {
                answers.add("init " + code);
            }
        });
        waitAnswer("init ok");
        answers.clear();
    }

    /** Logs in as a guest on the own platform, and hands the user on as the login screen does. */
    private String login() throws Exception {
        final List<UserBean> users = new ArrayList<UserBean>();
        AccountManager.getInstance(game).guestLogin(game, new ApiCallback<UserBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserBean user) {
                users.add(user);
                CallbackHelper.onLoginSuccess(user.getAccount(), user.getUnion_uid(), user.getLogin_token());
            }

            @Override
            public void onFailure(BaseException e) {
            }
        });
        // Waits first for the guest login itself, then for the listener answer that onLoginSuccess
        // triggers.
        waitFor(hasSize(users, 1));
        waitAnswer("login " + users.get(0).getAccount());
        return users.get(0).getAccount();
    }

    private void verify(String expected) throws Exception {
        sdk.valroVanVerifiMobile(game, new CallbackHandler.OnVerifiMobileListener() {
            @Override
            public void onSuccess() {
                answers.add("verify ok");
            }

            @Override
            public void onFailure(int code, String message) {
                // Each failure is recorded twice, with and without its message, so expected can
                // name just the code or the code and the text.
                answers.add("verify " + code);
                answers.add("verify " + code + " " + message);
            }
        });
        waitAnswer(expected);
    }

    private Object invoke(String method) {
        return sdk.valroVanInvokeMethod(game, method, null);
    }

    private void waitAnswer(final String answer) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers.contains(answer);
            }
        });
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        Backend.waitFor(condition);
    }

    private static Callable<Boolean> hasSize(final List<?> list, final int size) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.size() == size;
            }
        };
    }

    /**
     * Scans every form the stub got for kind and matches any field containing value, so a role id
     * inside a larger JSON field also counts.
     */
    private boolean posted(String kind, String value) {
        for (Map<String, String> post : stub.records(kind)) {
            for (String field : post.values()) {
                if (field.contains(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Polls for the next started activity, checks that it is the float web page, and builds it
     * from that intent; each call uses up one started intent.
     */
    private FloatWebViewActivity nextWeb() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(game).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(FloatWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<FloatWebViewActivity> web = Robolectric.buildActivity(FloatWebViewActivity.class, started[0]);
        return web.setup().get();
    }

    private static android.webkit.WebView webView(FloatWebViewActivity web) {
        return web.findViewById(id(web, "ln_fusion_floatmenu_webView"));
    }

    private static String loadedUrl(FloatWebViewActivity web) {
        return shadowOf(webView(web)).getLastLoadedUrl();
    }

    /**
     * Looks up a view id by resource name; getIdentifier returns 0 when the name is unknown.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * Builds role data whose role id is what posted and the recorder look for.
     */
    private static GameRoleBean role(String roleId) {
        GameRoleBean role = new GameRoleBean();
        role.setType("3");
        role.setRoleid(roleId);
        role.setRolename("Hero");
        role.setServer_id("s1");
        role.setLevel("10");
        return role;
    }

    /**
     * Registers the recorder under its tag "recorder" through a ThirdAssistPlatformWrapper so that
     * the assist manager's events reach it.
     */
    private Recorder register() {
        Recorder recorder = new Recorder();
        AssistPlatformManager.getInstance(game).registerPlatform(recorder.getTag(), new ThirdAssistPlatformWrapper(recorder));
        return recorder;
    }

    /**
     * Counts finished API calls: success adds "ok" and failure adds its message, so the list grows
     * by one either way.
     */
    private static final class Done implements ApiCallback<BaseResponse> {
        final List<String> done;

        Done(List<String> done) {
            this.done = done;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(BaseResponse response) {
            done.add("ok");
        }

        @Override
        public void onFailure(BaseException e) {
            done.add(e.getMessage());
        }
    }

    /** An assist plug-in that notes the events it gets. */
    private static final class Recorder extends AssistPlatform {
        final List<String> events = new ArrayList<String>();

        @Override public String getTag() { return "recorder"; }
        @Override public void init(Activity activity, Properties bundle) { }
        /**
         * params[0] is the account, as the assist login test checks.
         */
        @Override public void onLogin(Activity activity, String... params) { events.add("login " + params[0]); }
        @Override public void onLogout(Activity activity, String... params) { }
        @Override public void onCollectData(Activity activity, JSONObject role) { events.add("role " + role.optString(KEY_ROLEID)); }
        @Override public void onExit(Activity activity) { }
        /**
         * Records the order id and amount in the "pay <order> <amount>" form the pay test looks
         * for.
         */
        @Override public void onPay(Activity activity, JSONObject order) {
            events.add("pay " + order.optString(KEY_ORDERID) + " " + order.optString(KEY_AMOUNT));
        }
        @Override public void onCreate(Activity activity) { }
        @Override public void onStop(Activity activity) { }
        @Override public void onDestroy(Activity activity) { }
        @Override public void onResume(Activity activity) { }
        @Override public void onPause(Activity activity) { }
        @Override public void onStart(Activity activity) { }
        @Override public void onRestart(Activity activity) { }
        @Override public void onNewIntent(Intent intent) { }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void invokeMethod(Activity activity, String to, String msg) { events.add("invoke " + to); }
    }
}
