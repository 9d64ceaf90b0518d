package com.valrovan.floatmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.Backend;
import com.valrovan.official.account.SpAccountDao;
import com.valrovan.official.account.SqliteAccountDao;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.CountdownManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.util.ContextInitializer;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test support: a fresh SDK init against the stand-in, and a guest login, as a game and a player make them. */
public final class OwnPlatform {

    /** Records what the game's user listener hears. */
    public static class User implements CallbackHandler.OnUserListener {
        public String account;
        public String failure;
        public boolean loggedOut;

        public void onLogout() {
            loggedOut = true;
        }

        public void onLoginSuccess(String account, String unionUid, String loginToken) {
            this.account = account;
        }

        public void onLoginFailure(int code, String message) {
            failure = message;
        }
    }

    private OwnPlatform() {
    }

    /** Drops the state kept by earlier tests, inits the SDK for a new game activity and waits for success. */
    public static Activity init(User user) throws Exception {
        Backend.start();
        Backend.setStatic(ValroVanSdk.class, "sInstance", null);
        Backend.setStatic(Api.class, "instance", null);
        Backend.setStatic(AccountManager.class, "instance", null);
        Backend.setStatic(SqliteAccountDao.class, "instance", null);
        Backend.setStatic(SpAccountDao.class, "instance", null);
        Backend.setStatic(CountdownManager.class, "instance", null);
        com.valrovan.sdk.common.GlobalState.initResult = null;
        CertResult.setCertCallback(null);
        GlobalState.state = GlobalState.stateError;
        GlobalState.initialized = false;
        GlobalState.currentUser = new UserBean();
        GlobalState.certResult = new CertResult();
        // A new device id each test, so each guest login is a new guest.
        Field uuid = ContextInitializer.class.getDeclaredField("uuid");
        uuid.setAccessible(true);
        uuid.set(ContextInitializer.getInstance(), null);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] done = new boolean[1];
        ValroVanSdk.getInstance(game).valroVanInit(game, null, new CallbackHandler.OnInitListener() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure(int code, String message) {
                throw new AssertionError(message);
            }
        });
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        CallbackHandler.setOnUserListener(user);
        return game;
    }

    /** The game asks for login; on the index screen the player taps "guest". Returns the index screen. */
    public static IndexActivity guestLogin(Activity game) {
        ValroVanSdk.getInstance(game).valroVanLogin(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        index.findViewById(ResourceHelper.getInstance().getId("ln4_index_guest_btn")).performClick();
        return index;
    }

    /** Waits until the game heard a login result. */
    public static void waitLogin(final User user) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return user.account != null || user.failure != null;
            }
        });
    }
}
