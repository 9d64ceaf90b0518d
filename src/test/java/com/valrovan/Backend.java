package com.valrovan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrovan.official.common.ServerConfig;
import com.valrovan.sdk.common.ServerEndpoints;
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
