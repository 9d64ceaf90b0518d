package com.valrovan.official.util;

import android.content.Context;

import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;

import java.util.UUID;

/**
 * Runs before the init request: keeps the app context and the device uuid, which the request
 * builders that take no Context (guest login) read through getUuid().
 */
public class ContextInitializer {

    private static final ContextInitializer instance = new ContextInitializer();

    private String uuid;

    public static ContextInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (GlobalState.appContext == null) {
            GlobalState.appContext = context.getApplicationContext();
        }
        if (uuid == null) {
            // Made once per install and kept in its own prefs file.
            AutoLoginPrefs prefs = new AutoLoginPrefs(context, Constants.StorageKeys.uuidKey);
            uuid = prefs.getString(Constants.StorageKeys.uuidKey, "");
            if (uuid.length() == 0) {
                uuid = UUID.randomUUID().toString();
                prefs.putString(Constants.StorageKeys.uuidKey, uuid);
            }
        }
    }

    /**
     * The device uuid; null before init.
     */
    public String getUuid() {
        return uuid;
    }
}
