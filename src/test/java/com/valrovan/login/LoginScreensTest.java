/*
 * Drives the SDK's own login screens end to end under Robolectric, starting each flow with
 * ValroVanSdk.valroVanLogin on a plain game activity and following each started intent to the next
 * screen. The listener installed in setUp stores what the game hears in the login and failure
 * fields, and tests compare account, uid and token against what BackendStub returns or what
 * GlobalState.currentUser holds. Helpers post forms straight to the stub to create accounts, send
 * SMS codes and read uids, and call AccountManager.login directly to leave saved accounts and
 * tokens on the device.
 */
package com.valrovan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.official.activity.AccountRegistActivity;
import com.valrovan.official.activity.AutoLoginActivity;
import com.valrovan.official.activity.ForgetPasswordActivity;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.official.activity.LoginActivity;
import com.valrovan.official.activity.MobileRegistActivity;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.stub.BackendStub;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the own login screens, reached as a game reaches them (ValroVanSdk.valroVanLogin), each ending in onLoginSuccess. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Appended to generated names and phone numbers so that two calls within the same millisecond
     * still give different values.
     */
    private static int seq;

    /**
     * Backend returned by Backend.start; supplies the base URL for direct posts and the last SMS
     * code it recorded per phone.
     */
    private BackendStub stub;
    private Activity game;
    private ValroVanSdk sdk;
    /**
     * Set only by onLoginSuccess as {account, unionUid, loginToken}; stays null while no login has
     * reached the game.
     */
    private String[] login;
    /**
     * Holds the failure code and message joined by one space, so code -102 with message "m"
     * becomes "-102 m"; prefix checks rely on this format.
     */
    private String failure;

    @Before
    public void setUp() throws Exception {
        stub = Backend.start();
        Backend.resetSdk();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = ValroVanSdk.getInstance(game);
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            public void onLoginSuccess(String account, String unionUid, String loginToken) {
                login = new String[] {account, unionUid, loginToken};
            }

            public void onLoginFailure(int code, String message) {
                failure = code + " " + message;
            }

            public void onLogout() {
            }
        });
        // The listener is installed before this init, so every callback fired by later login flows
        // lands in the fields above.
        Backend.initSdk(game);
    }

    @Test
    public void loginByAccountAfterAWrongPassword() throws Exception {
        String name = unique("user");
        String uid = registerAccount(name, "secret1");
        IndexActivity index = openLogin(IndexActivity.class);
        click(index, "ln4_index_account_btn");
        LoginActivity screen = next(index, LoginActivity.class);
        type(screen, "ln4_login_accout_edt", name);
        type(screen, "ln4_login_psw_edt", "wrong12");
        click(screen, "ln4_login_submit_btn");
        // The failed attempt must show exactly this toast, and login stays null because a rejected
        // password reports nothing to the game listener.
        waitToast("wrong password");
        assertNull(login);
        type(screen, "ln4_login_psw_edt", "secret1");
        click(screen, "ln4_login_submit_btn");
        // The uid must equal the one the stub gave at registration, and the login screen must be
        // finishing after success.
        assertLoggedIn(name, uid);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerByAccount() throws Exception {
        String name = unique("acct");
        IndexActivity index = openLogin(IndexActivity.class);
        click(index, "ln4_index_quick_reg_btn");
        MobileRegistActivity mobile = next(index, MobileRegistActivity.class);
        // The account registration screen is reached only through the link on the mobile
        // registration screen.
        click(mobile, "ln4_mobile_regist_account_regist_txt");
        AccountRegistActivity screen = next(mobile, AccountRegistActivity.class);
        type(screen, "ln4_account_regist_accout_edt", name);
        type(screen, "ln4_account_regist_psw_edt", "secret1");
        click(screen, "ln4_account_regist_submit_btn");
        waitLogin();
        // The expected uid is read afterwards by logging in at the stub with the same credentials.
        assertLoggedIn(name, uidAtStandIn(name, "secret1"));
    }

    @Test
    public void registerByPhoneWithTheSmsCode() throws Exception {
        String phone = uniquePhone();
        IndexActivity index = openLogin(IndexActivity.class);
        click(index, "ln4_index_quick_reg_btn");
        MobileRegistActivity screen = next(index, MobileRegistActivity.class);
        type(screen, "ln4_mobile_regist_accout_edt", phone);
        // Tapping the code button makes the SDK request an SMS; waitSms polls the stub until it
        // holds a code for this phone, which is then typed in.
        click(screen, "ln4_mobile_regist_code_btn");
        type(screen, "ln4_mobile_regist_code_edt", waitSms(phone));
        type(screen, "ln4_mobile_regist_psw_edt", "secret1");
        click(screen, "ln4_mobile_regist_submit_btn");
        waitLogin();
        assertLoggedIn(phone, uidAtStandIn(phone, "secret1"));
    }

    @Test
    public void guestLogin() throws Exception {
        IndexActivity index = openLogin(IndexActivity.class);
        click(index, "ln4_index_guest_btn");
        waitLogin();
        // The guest account name comes from the backend, so only its prefix is checked, and the
        // uid is compared with the user the SDK now holds.
        assertTrue(login[0].startsWith("guest"));
        assertLoggedIn(login[0], GlobalState.currentUser.getUnion_uid());
    }

    @Test
    public void autoLoginWithTheSavedToken() throws Exception {
        String name = unique("auto");
        String uid = registerAccount(name, "secret1");
        // After this direct login the account and its token are saved, so valroVanLogin opens
        // AutoLoginActivity instead of IndexActivity; next asserts which one.
        String token = savedLogin(name, "secret1");
        AutoLoginActivity screen = openLogin(AutoLoginActivity.class);
        assertEquals(name, text(screen, "ln4_auto_login_account_txt"));
        // Advancing the main looper clock by four seconds lets the auto-login screen's delayed
        // work run with no tap; the reported token must be the saved one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertLoggedIn(name, uid);
        assertEquals(token, login[2]);
    }

    @Test
    public void autoLoginOffersTheAccountLoggedInLast() throws Exception {
        String first = unique("first");
        String second = unique("second");
        registerAccount(first, "secret1");
        registerAccount(second, "secret2");
        savedLogin(first, "secret1");
        savedLogin(second, "secret2");
        // With two saved accounts the screen offers the one logged in most recently, and logging
        // in again with the first moves it back in front.
        assertEquals(second, text(openLogin(AutoLoginActivity.class), "ln4_auto_login_account_txt"));
        savedLogin(first, "secret1");
        assertEquals(first, text(openLogin(AutoLoginActivity.class), "ln4_auto_login_account_txt"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = uniquePhone();
        // The phone account is created directly at the stub with the SMS code it recorded, so the
        // reset screen works on an account that already exists.
        post("/V3/sms/send", "type=1&mobile=" + phone);
        String uid = data(post("/V3/user/register_mobile", "mobile=" + phone + "&password=oldpass1&code="
                + stub.lastSms(phone))).getString("uid");
        IndexActivity index = openLogin(IndexActivity.class);
        click(index, "ln4_index_account_btn");
        LoginActivity loginScreen = next(index, LoginActivity.class);
        click(loginScreen, "ln4_login_forget_psw_txt");
        ForgetPasswordActivity screen = next(loginScreen, ForgetPasswordActivity.class);
        type(screen, "ln4_forget_password_accout_edt", phone);
        click(screen, "ln4_forget_password_code_btn");
        type(screen, "ln4_forget_password_code_edt", waitSms(phone));
        type(screen, "ln4_forget_password_psw_edt", "newpass1");
        click(screen, "ln4_forget_password_submit_btn");
        // Submitting the reset logs the player in, and the uid must be the one returned when the
        // phone was registered.
        assertLoggedIn(phone, uid);
    }

    @Test
    public void backOnIndexAsksBeforeCancellingTheLogin() throws Exception {
        IndexActivity index = openLogin(IndexActivity.class);
        // Back on the index screen opens a confirmation dialog; the negative button keeps the
        // screen open, and idle runs any work the click posted.
        index.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(index.isFinishing());
        index.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isFinishing());
        // The positive button finishes the screen and the game hears a failure with code -102;
        // failure is passed as the assertion message so its text shows on mismatch.
        assertTrue(failure, failure.startsWith("-102 "));
    }

    @Test
    public void inputIsCheckedBeforeAnyRequest() throws Exception {
        // Screens are built directly, without the SDK flow, since only local validation is checked
        // and no request should be made.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, "ln4_login_accout_edt", "ab");
        type(screen, "ln4_login_psw_edt", "secret1");
        click(screen, "ln4_login_submit_btn");
        // A two-character account is rejected with the account format message before the password
        // is looked at.
        assertEquals(Constants.StringResources.accountFormatMsg, ShadowToast.getTextOfLatestToast());
        type(screen, "ln4_login_accout_edt", "player01");
        type(screen, "ln4_login_psw_edt", "123");
        click(screen, "ln4_login_submit_btn");
        assertEquals(Constants.StringResources.passwordFormatMsg, ShadowToast.getTextOfLatestToast());

        MobileRegistActivity register = Robolectric.buildActivity(MobileRegistActivity.class).setup().get();
        type(register, "ln4_mobile_regist_accout_edt", uniquePhone());
        // A three-digit code is rejected with the invalid code message while the protocol box is
        // still checked.
        type(register, "ln4_mobile_regist_code_edt", "123");
        type(register, "ln4_mobile_regist_psw_edt", "secret1");
        click(register, "ln4_mobile_regist_submit_btn");
        assertEquals(Constants.StringResources.authCodeInvalidMsg, ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(register, "ln4_mobile_regist_protocal_chk")).setChecked(false);
        // With the same input and the protocol box unchecked, the toast becomes the protocol
        // reminder instead.
        click(register, "ln4_mobile_regist_submit_btn");
        assertEquals(register.getString(ResourceHelper.getInstance().getStringId("ln4_mobile_regist_protocol_check")),
                ShadowToast.getTextOfLatestToast());
        // None of the rejected submits reached the game listener.
        assertNull(login);
    }

    @Test
    public void savedAccountsCanBePickedAndRemoved() throws Exception {
        String first = unique("first");
        String second = unique("second");
        registerAccount(first, "secret1");
        registerAccount(second, "secret2");
        savedLogin(first, "secret1");
        savedLogin(second, "secret2");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The account checkbox opens a popup listing saved accounts; it is read back as the latest
        // popup known to the application shadow.
        click(screen, "ln4_login_account_chk");
        PopupWindow records = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) records.getContentView().findViewById(id("ln4_login_record_list"));
        assertEquals(2, list.getAdapter().getCount());
        // Tapping a row's text fills in that account and its saved password and dismisses the
        // popup.
        row(list, first).findViewById(id("ln4_login_record_txt")).performClick();
        assertEquals(first, text(screen, "ln4_login_accout_edt"));
        assertEquals("secret1", text(screen, "ln4_login_psw_edt"));
        assertFalse(records.isShowing());

        // The popup was dismissed, so it is opened again and its list looked up afresh.
        click(screen, "ln4_login_account_chk");
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id("ln4_login_record_list"));
        // The remove button drops the account from the list and from AccountManager, and the
        // account field that showed it is emptied.
        row(list, first).findViewById(id("ln4_login_record_remove_ibtn")).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", text(screen, "ln4_login_accout_edt"));
        assertEquals(1, AccountManager.getInstance(game).getAllUsers().size());
        assertEquals(second, AccountManager.getInstance(game).getAllUsers().get(0).getAccount());
    }

    @Test
    public void savedAccountsStayInTheAppsOwnStorage() throws Exception {
        // a device with its shared storage mounted, where the account database is used
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String name = unique("own");
        registerAccount(name, "secret1");
        savedLogin(name, "secret1");
        // The database file must be absent from the shared "valrovan" folder and present at the
        // app's own database path.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "valrovan/" + Constants.StorageKeys.dbFileName).exists());
        assertTrue(game.getDatabasePath(Constants.StorageKeys.dbFileName).exists());
    }

    // ---- helpers

    /** The game asks for login; returns the screen the SDK opened. */
    private <T extends Activity> T openLogin(Class<T> screen) {
        sdk.valroVanLogin(game);
        // Idling the main looper runs work posted by valroVanLogin, such as starting the first
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return next(game, screen);
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the next intent the given activity started, asserts it targets the expected screen
        // class and builds that screen with the intent through the full setup lifecycle.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int id(String name) {
        // View ids are resolved by resource name through ResourceHelper.
        return ResourceHelper.getInstance().getId(name);
    }

    private static View view(Activity screen, String name) {
        return screen.findViewById(id(name));
    }

    private static void click(Activity screen, String name) {
        view(screen, name).performClick();
    }

    private static void type(Activity screen, String name, String text) {
        ((TextView) view(screen, name)).setText(text);
    }

    private static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }

    private static View row(ListView list, String account) {
        // Each row is built fresh with getView and no recycled view; the first whose record text
        // equals the account is returned, else the test fails with AssertionError.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (account.equals(((TextView) row.findViewById(id("ln4_login_record_txt"))).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + account);
    }

    private static String unique(String prefix) {
        // For prefix "user", a clock value ending in 12345 and seq becoming 3, this gives
        // "user123453".
        return prefix + System.currentTimeMillis() % 100000 + (++seq);
    }

    private static String uniquePhone() {
        // The remainder is below 90000000, so adding 10000000 always yields eight digits; a
        // remainder of 5 gives "13910000005".
        return "139" + (10000000 + (System.nanoTime() / 1000 + ++seq) % 90000000);
    }

    /** Logs in as an earlier session on this device did, which saves the account and its token. */
    private String savedLogin(String account, String password) throws Exception {
        // Logs in through AccountManager rather than the screens; a failed login throws
        // AssertionError from the callback.
        UserBean user = new UserBean();
        user.setAccount(account);
        user.setPassword(password);
        final String[] token = new String[1];
        AccountManager.getInstance(game).login(game, user, new ApiCallback<UserBean>() {
            public void onStart() {
            }

            public void onSuccess(UserBean result) {
                token[0] = result.getLogin_token();
            }

            public void onFailure(BaseException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        // Polls until the success callback has stored the login token, which is then returned to
        // the caller.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return token[0] != null;
            }
        });
        return token[0];
    }

    private void waitLogin() throws Exception {
        // Waits for either outcome, then turns a reported failure into a test failure with its
        // text.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login != null || failure != null;
            }
        });
        assertNull(failure);
    }

    /** The game heard the stand-in's uid for the account, and the token the own login got. */
    private void assertLoggedIn(String account, String uid) throws Exception {
        // Beyond account and uid, the token the game heard must equal the token held by the user
        // GlobalState keeps.
        waitLogin();
        assertEquals(account, login[0]);
        assertEquals(uid, login[1]);
        assertEquals(GlobalState.currentUser.getLogin_token(), login[2]);
    }

    private static void waitToast(final String text) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Matches only when the most recent toast has exactly this text; an earlier toast
                // with the text does not count once replaced.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private String waitSms(final String phone) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stub.lastSms(phone) != null;
            }
        });
        // Returns the last code the stub recorded for this phone once one exists.
        return stub.lastSms(phone);
    }

    /** An account made at the stand-in, as on another device; returns its uid. */
    private String registerAccount(String name, String password) throws Exception {
        // data asserts ret is 0, so a rejected registration such as a duplicate name fails here
        // with the server's msg.
        return data(post("/V3/user/register_account", "account=" + name + "&password=" + password)).getString("uid");
    }

    private String uidAtStandIn(String account, String password) throws Exception {
        // Logs in directly at the stub with the given credentials and returns the uid from the
        // reply.
        return data(post("/v4/user/login", "account=" + account + "&password=" + password)).getString("uid");
    }

    /** A form POST straight to the stand-in, as another device would make it. */
    private String post(String path, String form) throws Exception {
        // Setting doOutput makes HttpURLConnection send a POST; the form is written as UTF-8
        // exactly as given, without encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes the Scanner return the whole reply body as one token; an empty
        // body would throw on next.
        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        String reply = scanner.next();
        scanner.close();
        return reply;
    }

    private static JSONObject data(String reply) throws Exception {
        JSONObject json = new JSONObject(reply);
        // ret must be 0, with msg shown on mismatch; only the data object is returned.
        assertEquals(json.optString("msg"), 0, json.getInt("ret"));
        return json.getJSONObject("data");
    }
}
