/*
 * Logs a guest in on the own platform and checks the float icon that the SDK adds to the window
 * manager, its menu, and the web pages the menu opens. The icon is found by scanning the views
 * held by Robolectric's window manager, and its last child is the menu. Tests drive the icon with
 * synthetic touches and clicks, replay started intents by hand to build FloatMenuWebViewActivity,
 * and call the page's bridge methods directly. The stub's is_red and is_customer switches decide
 * which red points and menu items appear, and restore resets them after each test.
 */
package com.valrovan.floatmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrovan.Backend;
import com.valrovan.official.activity.FloatMenuWebViewActivity;
import com.valrovan.official.activity.LoginActivity;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.view.MyFloatView;
import com.valrovan.stub.BackendStub;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Job 12: the float icon after login, its menu, and the menu pages with their JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    /**
     * Receives the login result and the logout flag checked after the JS logout.
     */
    private final OwnPlatform.User user = new OwnPlatform.User();

    @After
    public void restore() throws Exception {
        // Resets the switches that the last test changes, so the other tests see no red points and
        // three menu items.
        BackendStub stub = Backend.start();
        stub.set("is_red", "00000");
        stub.set("is_customer", "1");
    }

    /** The float view in the window manager, or null. */
    private static MyFloatView floatView() {
        // getViews lists every view added through the window manager; the first MyFloatView among
        // them is returned.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof MyFloatView) {
                return (MyFloatView) view;
            }
        }
        // Null once the view has been removed, for example after onPause or a logout.
        return null;
    }

    private static ViewGroup menu(MyFloatView view) {
        // The menu is the float view's last child, after the icon and any red point.
        return (ViewGroup) view.getChildAt(view.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both set to now; the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private Activity loggedIn() throws Exception {
        Activity game = OwnPlatform.init(user);
        OwnPlatform.guestLogin(game);
        OwnPlatform.waitLogin(user);
        assertNotNull(user.account);
        return game;
    }

    @Test
    public void iconShowsAfterLoginDragsHidesToTheEdgeAndGoesOnPause() throws Exception {
        Activity game = OwnPlatform.init(user);
        // the icon is built at init: its first hide timer fires before it is shown
        Thread.sleep(2100);
        // Idles the looper so the work posted by that first timer runs before login shows the
        // icon.
        shadowOf(Looper.getMainLooper()).idle();
        OwnPlatform.guestLogin(game);
        OwnPlatform.waitLogin(user);
        final MyFloatView view = floatView();
        assertNotNull(view);
        // pos 1: bottom left
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
        int screenHeight = game.getResources().getDisplayMetrics().heightPixels;
        assertEquals(0, lp.x);
        assertEquals(screenHeight - lp.height, lp.y);

        final View icon = view.getChildAt(0);
        // A down at (10,10) and an up at (300,200) move the window by the difference, 290 and 190.
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_UP, 300, 200);
        assertEquals(290, lp.x);
        assertEquals(190, lp.y);
        // 2 s after the drag the icon hides to the left edge, half width
        final int iconWidth = icon.getLayoutParams().width;
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getChildAt(0).getLayoutParams().width == iconWidth / 2;
            }
        });
        // Hiding also snaps x back to the left edge.
        assertEquals(0, lp.x);

        // onPause removes the view from the window manager, and onResume adds it back.
        ValroVanSdk.getInstance(game).onPause(game);
        assertNull(floatView());
        ValroVanSdk.getInstance(game).onResume(game);
        assertNotNull(floatView());
    }

    @Test
    public void menuItemOpensItsPageAndJsLogoutReachesOnLogout() throws Exception {
        Activity game = loggedIn();
        MyFloatView view = floatView();
        // Clicking the icon shows the menu; clicking an item's inner layout hides the menu and
        // starts that item's page.
        view.getChildAt(0).performClick();
        ViewGroup menu = menu(view);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // items: user, kefu, bbs; each item holds one clickable layout
        assertEquals(3, menu.getChildCount());
        ((ViewGroup) menu.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        Intent intent = shadowOf(game).getNextStartedActivity();
        FloatMenuWebViewActivity page = Robolectric.buildActivity(FloatMenuWebViewActivity.class, intent).setup().get();
        // Idled so that work the page posts while loading has run before the URL and title are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = page.findViewById(ResourceHelper.getInstance().getId("ln4_webview_webview"));
        assertEquals(Backend.start().baseUrl() + "/page/user", shadowOf(web).getLastLoadedUrl());
        TextView title = page.findViewById(ResourceHelper.getInstance().getId("ln4_webview_title_txt"));
        assertEquals("Menu", title.getText().toString());

        // the page calls its bridge: window.valrovanJS.logout()
        page.logout();
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge logout reaches the game's onLogout, closes the page and removes the float
        // icon.
        assertTrue(user.loggedOut);
        assertTrue(page.isFinishing());
        assertNull(floatView());

        // account switch: the next login shows the saved accounts
        ValroVanSdk.getInstance(game).valroVanLogin(game);
        // After logout, login opens LoginActivity, which the comment above ties to the saved
        // accounts.
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageBridgeSetsTitleToastsUploadsAndCloses() throws Exception {
        Activity game = OwnPlatform.init(user);
        // start only builds and starts the intent, so no login is needed; the page is built from
        // that intent.
        FloatMenuWebViewActivity.start(game, Backend.start().baseUrl() + "/page/bbs");
        FloatMenuWebViewActivity page = Robolectric.buildActivity(FloatMenuWebViewActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        page.setTitle("BBS");
        page.showToast("hello");
        page.clearHistory();
        // upload starts the camera for a result; the looper is idled so the title and toast are
        // also applied.
        page.upload("camera", "onImage");
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = page.findViewById(ResourceHelper.getInstance().getId("ln4_webview_title_txt"));
        assertEquals("BBS", title.getText().toString());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The photo goes back to the page, which loads a javascript: URL calling onImage with the
        // encoded image.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, photo);
        WebView web = page.findViewById(ResourceHelper.getInstance().getId("ln4_webview_webview"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onImage('"));

        // close finishes the page after the looper runs its posted work.
        page.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void redPointsAndMenuItemsFollowTheInitSwitches() throws Exception {
        BackendStub stub = Backend.start();
        // With is_red "11000", red points appear on the icon and on the user centre item;
        // is_customer "0" drops the kefu item, leaving user centre and bbs.
        stub.set("is_red", "11000");
        stub.set("is_customer", "0");
        loggedIn();
        MyFloatView view = floatView();
        // icon, red point, menu
        assertEquals(3, view.getChildCount());
        ViewGroup menu = menu(view);
        assertEquals(2, menu.getChildCount());
        // user centre: red point, icon, label; bbs: icon, label
        assertEquals(3, ((ViewGroup) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(0)).getChildCount());
    }
}
