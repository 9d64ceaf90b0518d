package com.valrovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valrovan.official.account.SpAccountDao;
import com.valrovan.official.account.SqliteAccountDao;
import com.valrovan.official.common.ServerConfig;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.CountdownManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.util.ContextInitializer;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.ServerEndpoints;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.update.AssistPlatformManager;
import com.valrovan.sdk.update.UpdateManager;
import com.valrovan.sdk.update.UpdateManager2;
import com.valrovan.stub.BackendStub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test support: the stand-in backend on a free loopback port, and the SDK's region entry pointed at it. */
public final class Backend {

    private static BackendStub stub;

    private Backend() {
    }

    /** Starts the stand-in once per class loader and points both layers' "cn" hosts at it. */
    public static synchronized BackendStub start() throws java.io.IOException {
        if (stub == null) {
            stub = BackendStub.start(0);
        }
        List<ServerEndpoints.ServerEndpoint> fusion = new ArrayList<ServerEndpoints.ServerEndpoint>();
        fusion.add(new ServerEndpoints.ServerEndpoint(stub.baseUrl(), 5, ""));
        ServerEndpoints.endpointsByRegion.put("cn", fusion);
        List<ServerConfig.ServerHost> own = new ArrayList<ServerConfig.ServerHost>();
        own.add(new ServerConfig.ServerHost(stub.baseUrl(), 5, ""));
        ServerConfig.hostsByLocale.put("cn", own);
        return stub;
    }

    /** Drops the SDK state that earlier tests left: singletons, both layers' GlobalState, the device id. */
    public static void resetSdk() throws Exception {
        for (Class<?> type : new Class<?>[] {Api.class, AccountManager.class, SqliteAccountDao.class, SpAccountDao.class,
                CountdownManager.class, AssistPlatformManager.class, UpdateManager.class, UpdateManager2.class}) {
            setStatic(type, "instance", null);
        }
        setStatic(ValroVanSdk.class, "sInstance", null);
        GlobalState.initResult = null;
        GlobalState.unionUid = null;
        GlobalState.checkCompatUpdate = null;
        GlobalState.checkUpdate = null;
        GlobalState.checkDiffUpdate = null;
        com.valrovan.official.common.GlobalState.state = com.valrovan.official.common.GlobalState.stateNotInitialized;
        com.valrovan.official.common.GlobalState.loggedIn = false;
        com.valrovan.official.common.GlobalState.currentUser = new UserBean();
        com.valrovan.official.common.GlobalState.certResult = new CertResult();
        CertResult.setCertCallback(null);
        // a new device id, so each guest login is a new guest
        Field uuid = ContextInitializer.class.getDeclaredField("uuid");
        uuid.setAccessible(true);
        uuid.set(ContextInitializer.getInstance(), null);
    }

    /** Inits the SDK for the game activity as a game does, and waits for success. */
    public static void initSdk(Activity game) throws Exception {
        final boolean[] done = new boolean[1];
        ValroVanSdk.getInstance(game).valroVanInit(game, null, new CallbackHandler.OnInitListener() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure(int code, String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Runs the main looper until the condition holds (AsyncTask work runs on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Sets a static field, e.g. to drop a singleton that an earlier test built. */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
