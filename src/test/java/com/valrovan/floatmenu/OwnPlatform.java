package com.valrovan.floatmenu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.Backend;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;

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
        Backend.resetSdk();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Backend.initSdk(game);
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
