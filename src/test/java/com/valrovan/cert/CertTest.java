/*
 * Drives a guest login against the backend stub with the real-name switches turned on, and checks
 * what happens on the cert page that the login opens. The certPage helper sets cert_type and
 * is_force_cert, logs in, and waits for the index activity to start something. It then builds that
 * activity and checks that it loaded the stub's /cert/page while no login result has been reported
 * yet. Each test answers the page in one way (a passed check, closing an optional check, or
 * refusing a forced one) and then checks the account or failure left on the User.
 */
package com.valrovan.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valrovan.Backend;
import com.valrovan.floatmenu.OwnPlatform;
import com.valrovan.official.activity.CertWebviewActivity;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.stub.BackendStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 3's real-name step: the login reply asks for the cert page (cert_type "1"). */
@RunWith(RobolectricTestRunner.class)
public class CertTest {

    /**
     * Receives the login outcome; certPage relies on account and failure both staying null while
     * the cert page is open.
     */
    private final OwnPlatform.User user = new OwnPlatform.User();

    /**
     * Runs after every test and sets both cert switches back to 0, so a later login in the run
     * does not stop at the cert page.
     */
    @After
    public void restore() throws Exception {
        BackendStub stub = Backend.start();
        stub.set("cert_type", "0");
        stub.set("is_force_cert", "0");
    }

    /** Logs a guest in with the real-name check asked for; returns the cert page. */
    private CertWebviewActivity certPage(String force) throws Exception {
        BackendStub stub = Backend.start();
        stub.set("cert_type", "1");
        stub.set("is_force_cert", force);
        // guestLogin returns the IndexActivity that starts the cert page once the login reply
        // arrives, so the wait below polls that activity.
        final IndexActivity index = OwnPlatform.guestLogin(OwnPlatform.init(user));
        // The login reply comes back asynchronously, so this polls until something has been
        // started; peek leaves the intent in place for getNextStartedActivity.
        Backend.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(index).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(CertWebviewActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the intent is replayed by hand; setup
        // runs create, start and resume.
        CertWebviewActivity page = Robolectric.buildActivity(CertWebviewActivity.class, intent).setup().get();
        // The WebView id is found by resource name at run time.
        WebView web = page.findViewById(page.getResources().getIdentifier("ln4_webview_webview", "id", page.getPackageName()));
        assertEquals(stub.baseUrl() + "/cert/page", shadowOf(web).getLastLoadedUrl());
        // no login result while the page is open
        assertNull(user.account);
        assertNull(user.failure);
        return page;
    }

    @Test
    public void passedCheckLetsTheLoginGoOn() throws Exception {
        // is_force_cert is "1" here, but because the check passes, the force switch does not
        // change the outcome.
        CertWebviewActivity page = certPage("1");
        // the page calls window.valrovanJS.setCertType(0)
        page.setCertType(0);
        // with the fusion layer the login goes on through /sdk/user/login
        OwnPlatform.waitLogin(user);
        assertTrue(page.isFinishing());
        assertNotNull(user.account);
    }

    @Test
    public void closingAnOptionalCheckLetsTheLoginGoOn() throws Exception {
        // With is_force_cert "0", closing the page is allowed and the login finishes as if the
        // check had passed.
        CertWebviewActivity page = certPage("0");
        page.close();
        OwnPlatform.waitLogin(user);
        assertTrue(page.isFinishing());
        assertNotNull(user.account);
    }

    @Test
    public void refusingAForcedCheckFailsTheLogin() throws Exception {
        CertWebviewActivity page = certPage("1");
        page.close();
        // Idles the main looper so the warning dialog that close posts is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Without the real-name check you cannot log in. Leave anyway?", shadowOf(warning).getMessage().toString());
        // The negative button is the choice to leave anyway; the login then fails with the message
        // below and no account is set.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertNull(user.account);
        assertEquals("Real-name check not passed", user.failure);
    }
}
