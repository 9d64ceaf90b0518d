/*
 * Robolectric tests of the bind notice after an unbound guest login and of phone binding with an
 * SMS code. The stub backend's is_bind switch is set before each login and reset to "0" after each
 * test. The tests cover the notice activity (open bind, skip, the countdown), the notice dialog,
 * the case where the switch is off, and a full phone bind followed by an auto login that must show
 * no notice.
 */
package com.valrovan.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.floatmenu.OwnPlatform;
import com.valrovan.official.activity.AutoLoginActivity;
import com.valrovan.official.activity.BindActivity;
import com.valrovan.official.activity.BindNoticeActivity;
import com.valrovan.official.activity.BindNoticeDialog;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.stub.BackendStub;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the bind notice after an unbound login, and binding a phone with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * Login listener; guestLogin asserts that its account was filled in.
     */
    private final OwnPlatform.User user = new OwnPlatform.User();
    private Activity game;

    @After
    public void restore() throws Exception {
        // Backend.start() returns the already running stub, so this resets the shared switch and a
        // test that set "1" cannot leak it into the next one.
        Backend.start().set("is_bind", "0");
    }

    /**
     * Resolves a view id by name at run time; getIdentifier returns 0 when no such id exists.
     */
    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** Logs a new guest in with the init's bind switch; returns what the login started next (the notice or null). */
    private Intent guestLogin(String isBind) throws Exception {
        // Set before the init because the login reads the switch from the init reply.
        Backend.start().set("is_bind", isBind);
        game = OwnPlatform.init(user);
        IndexActivity index = OwnPlatform.guestLogin(game);
        OwnPlatform.waitLogin(user);
        assertNotNull(user.account);
        // Null when the login started no further activity from the index screen.
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void noticeAfterUnboundLoginShowsTheAccountAndOpensBind() throws Exception {
        Intent intent = guestLogin("1");
        assertEquals(BindNoticeActivity.class.getName(), intent.getComponent().getClassName());
        BindNoticeActivity notice = Robolectric.buildActivity(BindNoticeActivity.class, intent).setup().get();
        // The notice must show the guest account that the login returned.
        assertEquals(user.account, ((TextView) notice.findViewById(id(notice, "ln4_bind_notice_account_txt"))).getText().toString());

        notice.findViewById(id(notice, "ln4_bind_notice_submit_btn")).performClick();
        // Submitting closes the notice, and the bind screen is started from the game activity, not
        // from the notice.
        assertTrue(notice.isFinishing());
        // opened from the game's current activity
        assertEquals(BindActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeSkipSavesTheAccountPictureAndTheCountdownSkipsByItself() throws Exception {
        Intent intent = guestLogin("1");
        BindNoticeActivity notice = Robolectric.buildActivity(BindNoticeActivity.class, intent).setup().get();
        notice.findViewById(id(notice, "ln4_bind_notice_skip_btn")).performClick();
        assertTrue(notice.isFinishing());
        assertEquals("Account saved as a picture", ShadowToast.getTextOfLatestToast());
        // Skipping saves a PNG named after the account under external storage at valrovan/save.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "valrovan/save/" + user.account + ".png").exists());

        // bind_sec is 5 at the stand-in
        notice = Robolectric.buildActivity(BindNoticeActivity.class, intent).setup().get();
        // With a 5-second countdown, 4 seconds of virtual time is not enough to close the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(notice.isFinishing());
        // 4 + 2 = 6 seconds passes the 5-second mark, so the notice closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void noticeDialogShowsTheAccountAndSkips() throws Exception {
        guestLogin("1");
        BindNoticeDialog.show(user.account, "secret1", "1", "token");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ids are looked up through the game activity because the dialog is not an Activity.
        assertEquals(user.account, ((TextView) dialog.findViewById(id(game, "ln4_bind_notice_account_txt"))).getText().toString());
        dialog.findViewById(id(game, "ln4_bind_notice_skip_btn")).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noNoticeWhenTheInitSwitchIsOff() throws Exception {
        // With the switch at "0" the login starts nothing after the index screen.
        assertNull(guestLogin("0"));
    }

    @Test
    public void bindPhoneWithTheSmsCodeAndNoNoticeAtTheNextLogin() throws Exception {
        final BackendStub stub = Backend.start();
        guestLogin("1");
        final BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        final String mobile = "13900001234";
        ((EditText) bind.findViewById(id(bind, "ln4_bind_phone_edt"))).setText(mobile);
        final Button code = bind.findViewById(id(bind, "ln4_bind_code_btn"));
        code.performClick();
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The code button stops being clickable once the code request has started its
                // countdown.
                return !code.isClickable();
            }
        });
        // The label must be a seconds count such as "60s", allowing spaces around it.
        assertTrue(code.getText().toString().matches(" *\\d+s *"));
        ((EditText) bind.findViewById(id(bind, "ln4_bind_code_edt"))).setText(stub.lastSms(mobile));
        bind.findViewById(id(bind, "ln4_bind_submit_btn")).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the toast because the bind request runs off the main thread.
                return "Phone bound".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // the next login (auto login with the saved guest) shows no bind notice
        OwnPlatform.User again = new OwnPlatform.User();
        // Registers a new listener so this second login reports to again, not to user.
        CallbackHandler.setOnUserListener(again);
        ValroVanSdk.getInstance(game).valroVanLogin(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AutoLoginActivity.class.getName(), intent.getComponent().getClassName());
        AutoLoginActivity auto = Robolectric.buildActivity(AutoLoginActivity.class, intent).setup().get();
        // Advances 3 seconds of virtual time so the auto login's delayed steps can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        OwnPlatform.waitLogin(again);
        assertEquals(user.account, again.account);
        // No notice is started because the account is now bound.
        assertNull(shadowOf(auto).getNextStartedActivity());
    }
}
