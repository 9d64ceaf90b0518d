/*
 * Holds process-wide mutable state as public statics: the app context, login flag, app credentials
 * and channel, cached result objects, and an initialization state code.
 */
package com.valrovan.official.common;

import android.content.Context;

import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

/**
 * App-wide state and cached SDK data.
 */
public class GlobalState {

    public static Context appContext;

    public static boolean loggedIn = false;

    public static AppInfo appInfo;

    /**
     * Result and user holders start as empty objects rather than null.
     */
    public static InitialResult initialResult = new InitialResult();

    public static UserBean currentUser = new UserBean();

    public static CertResult certResult = new CertResult();

    public static String appId;
    public static String appKey;
    public static String channel;

    public final static int stateInitFailed = 1;
    public final static int stateInitialized = 2;
    public final static int stateNotInitialized = 3;

    /**
     * Starts at stateNotInitialized; isInitialized is true only when it equals stateInitialized
     * (2).
     */
    public static int state = stateNotInitialized;

    /**
     * 是否初始化成功
     *
     * @return bool
     */
    public static boolean isInitialized() {
        return state == stateInitialized;
    }

}
