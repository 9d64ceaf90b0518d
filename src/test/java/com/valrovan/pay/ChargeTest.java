/*
 * Drives valroVanCharge from a bare game activity through the pay screen and the web pay page, and
 * checks the text the charge listener leaves in result. Each test resets the backend and the SDK
 * in setUp, and tearDown restores the switches that some tests change. The helpers chain:
 * initAndLogin, charge, then next to catch and build each started activity, payScreen and webPay
 * to reach the web view, runPage to replay the page's script call, and waitResult for the
 * listener.
 */
package com.valrovan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.PyActivity;
import com.valrovan.official.activity.PyWebViewActivity;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.PayManager;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.PayChannel;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.PayResult;
import com.valrovan.stub.BackendStub;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: valroVanCharge → /sdk/pay/request → pay screen → web pay → the game's charge listener. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    private BackendStub stub;
    private Activity game;
    private ValroVanSdk sdk;
    /**
     * This is null until the listener fires. Every wait below also stops once it is set, so an
     * early failure ends the wait instead of leaving it to run on.
     */
    private String result;

    private final CallbackHandler.OnChargeListener listener = new CallbackHandler.OnChargeListener() {
        public void onSuccess(PayResult payResult) {
            // A success is written as "paid", the amount and the pay identify, e.g. "paid 600
            // web".
            result = "paid " + payResult.getAmount() + " " + payResult.getPayIdentify();
        }

        public void onFailure(int code, String msg) {
            // A failure is written as the code and the message, e.g. "-102 Payment cancelled".
            result = code + " " + msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        stub = Backend.start();
        // Clears the SDK state left by another test, so chargeBeforeInitFails meets an SDK that
        // has not been initialized.
        Backend.resetSdk();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = ValroVanSdk.getInstance(game);
    }

    @After
    public void tearDown() {
        // The backend is shared with later tests, so the switches changed by the platform-switch
        // test and the pay-off test go back to their defaults here.
        for (String key : new String[] {"check_pay", "open_login", "open_pay"}) {
            stub.set(key, "0");
        }
        stub.set("is_pay", "1");
    }

    /** Init through the SDK, then a guest login through the own platform's AccountManager. */
    private void initAndLogin() throws Exception {
        Backend.initSdk(game);
        // The listener is null; the wait below reads GlobalState.loggedIn instead of a callback.
        AccountManager.getInstance(game).guestLogin(game, null);
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return GlobalState.loggedIn;
            }
        });
    }

    private void charge(long amount) {
        // Only the amount varies between calls, and the same listener receives every outcome.
        sdk.valroVanCharge(game, "cp-1", "Gems", amount, "s1", "Hero", "10", true, "ext-1", listener);
    }

    private void waitResult() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result != null;
            }
        });
    }

    /** Waits for the activity that a started next, and builds it. */
    private <T extends Activity> T next(final Activity a, Class<T> type) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait stops on either a started activity or a listener result. If the result
                // came first, the assertion below fails with the result text as its message.
                return shadowOf(a).peekNextStartedActivity() != null || result != null;
            }
        });
        // Unlike peek above, this takes the intent off the queue, so a later call to next sees the
        // following intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertTrue(String.valueOf(result), intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent itself, so it receives the charge extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int id(String name) {
        // Ids are looked up by name through ResourceHelper, not through a generated R class.
        return ResourceHelper.getInstance().getId(name);
    }

    /** The pay screen once its channels are listed. */
    private PyActivity payScreen() throws Exception {
        PyActivity py = next(game, PyActivity.class);
        final ViewGroup channels = py.findViewById(id("ln4_py_scroll_layout"));
        // Channels are added after the screen opens, so the wait is for the scroll layout to get a
        // first child.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getChildCount() > 0 || result != null;
            }
        });
        return py;
    }

    /** Taps the stand-in's web channel and opens the pay web view. */
    private PyWebViewActivity webPay() throws Exception {
        PyActivity py = payScreen();
        TextView name = py.findViewById(id("ln4_py_selector_txt"));
        assertEquals("Web pay", name.getText().toString());
        // the icon of identify "web" comes from raw ln4_py_w, not the ln4_py_coin fallback
        assertTrue(((ImageView) py.findViewById(id("ln4_py_selector_img"))).getDrawable() instanceof BitmapDrawable);
        ((ViewGroup) py.findViewById(id("ln4_py_scroll_layout"))).getChildAt(0).performClick();
        // Clicking the first listed channel starts the web activity from py, so next watches py,
        // not game.
        return next(py, PyWebViewActivity.class);
    }

    /** WebView runs no script here: read the loaded page and make its valrovanJS call. */
    private void runPage(PyWebViewActivity web) throws Exception {
        // Robolectric records the last URL loaded into the WebView, and the page is then fetched
        // again directly.
        String url = shadowOf((WebView) web.findViewById(id("ln4_webview_webview"))).getLastLoadedUrl();
        // The \A delimiter makes next() return the whole stream as one token.
        Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
        // This matches e.g. valrovanJS.payStatus(-1): group 1 is the method name and group 2 a
        // possibly negative integer.
        Matcher m = Pattern.compile("valrovanJS\\.(\\w+)\\((-?\\d+)\\)").matcher(in.next());
        in.close();
        assertTrue(m.find());
        // Only the first match is replayed, and any name other than payCallback goes to payStatus.
        if ("payCallback".equals(m.group(1))) {
            web.payCallback(Integer.parseInt(m.group(2)));
        } else {
            web.payStatus(Integer.parseInt(m.group(2)));
        }
    }

    @Test
    public void paidOrderReachesOnSuccess() throws Exception {
        initAndLogin();
        charge(600);
        PyWebViewActivity web = webPay();
        // The order is settled before the page runs, so the replayed call leads to onSuccess with
        // amount 600 and identify web.
        assertTrue(stub.settle(stub.lastOrderId()));
        runPage(web);
        waitResult();
        assertEquals("paid 600 web", result);
    }

    @Test
    public void unpaidOrderReportsThePageStatus() throws Exception {
        initAndLogin();
        charge(600);
        PyWebViewActivity web = webPay();
        runPage(web);
        // With the order left unpaid, closing the web view reports code 1 with "Payment failed".
        web.findViewById(id("ln4_webview_close_ibtn")).performClick();
        waitResult();
        assertEquals("1 Payment failed", result);
    }

    @Test
    public void closingThePayScreenCancels() throws Exception {
        initAndLogin();
        charge(600);
        // Closing the pay screen before any channel is picked gives -102.
        payScreen().findViewById(id("ln4_py_close_btn")).performClick();
        waitResult();
        assertEquals("-102 Payment cancelled", result);
    }

    @Test
    public void chargeBeforeInitFails() throws Exception {
        // No initAndLogin here: setUp reset the SDK, so the charge fails with a code starting
        // -104. Only that prefix is checked.
        charge(600);
        waitResult();
        assertTrue(result, result.startsWith("-104 "));
    }

    @Test
    public void serverRefusalsReachTheGame() throws Exception {
        initAndLogin();
        // /sdk/pay/request refuses a negative amount
        charge(-1);
        // The refusal comes before any pay screen opens, so waiting for the result alone is
        // enough.
        waitResult();
        assertEquals("1001 invalid amount", result);
        // /V4/order/payment refuses an amount of more than 15 digits: the pay screen closes with an answer
        result = null;
        // 10000000000000000 is 10^16, seventeen digits. /sdk/pay/request lets it through, since
        // the pay screen opens.
        charge(10000000000000000L);
        PyActivity py = payScreen();
        waitResult();
        assertEquals("1001 invalid amount", result);
        // The refusal also finishes the pay screen.
        assertTrue(py.isFinishing());
    }

    @Test
    public void checkPayAndInitSwitchesPickAStartedPlatform() throws Exception {
        // {check_pay, open_login, open_pay}: third party, third party after its init, own, own after its init
        String[][] cases = {{"1", "1", "0"}, {"1", "0", "0"}, {"0", "1", "0"}, {"0", "1", "1"}};
        for (String[] c : cases) {
            // setUp is called again by hand, so each case starts from a reset SDK and a new game
            // activity.
            setUp();
            stub.set("check_pay", c[0]);
            stub.set("open_login", c[1]);
            stub.set("open_pay", c[2]);
            initAndLogin();
            charge(100);
            // Each combination must end with the pay screen started from the game; next fails if
            // the listener answers first.
            next(game, PyActivity.class);
        }
    }

    @Test
    public void payOffShowsThePayNotice() throws Exception {
        // With is_pay 0 the pay screen still opens, but it shows an alert and starts the notice
        // activity.
        stub.set("is_pay", "0");
        initAndLogin();
        charge(600);
        PyActivity py = next(game, PyActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payment closed", shadowOf(dialog).getTitle().toString());
        Intent notice = shadowOf(py).getNextStartedActivity();
        assertEquals(NoticeDialogActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("Payment notice", notice.getStringExtra("extra_title"));
        // The assertion follows without a wait, so the back press must set a -102 result on this
        // thread.
        py.onBackPressed();
        assertTrue(result, result.startsWith("-102 "));
    }

    @Test
    public void amountRulesAndEmptyChannelList() {
        PayManager pay = PayManager.getInstance();
        // There is no SDK init in this test, so the context and strings are set by hand for the
        // messages parseAmount returns.
        GlobalState.appContext = game.getApplicationContext();
        com.valrovan.official.common.Constants.StringResources.initStrings();
        // "12.34" becomes "1234": the amount is turned into hundredths.
        assertEquals(Pair.create(true, "1234"), pay.parseAmount("12.34"));
        // "9.999" becomes "1000", so the hundredths are rounded rather than cut.
        assertEquals(Pair.create(true, "1000"), pay.parseAmount("9.999"));
        // "0.004" rounds to zero and "-1" is negative, and both get the same refusal.
        for (String s : new String[] {"0.004", "-1"}) {
            assertEquals(Pair.create(false, "The amount must be more than 0"), pay.parseAmount(s));
        }
        // Non-numeric text and null both give the invalid-number message.
        for (String s : new String[] {"ten", null}) {
            assertEquals(Pair.create(false, "The amount is not a valid number"), pay.parseAmount(s));
        }
        PayChannelListResponse reply = new PayChannelListResponse();
        reply.data = new PayChannelListResponse.Data();
        // A reply whose Data is empty gives an empty channel list rather than an error.
        assertEquals(0, PayChannel.parse(game, reply).getChannelList().size());
    }
}
