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

    public static boolean initialized = false;

    public static AppInfo appInfo;

    public static InitialResult initialResult = new InitialResult();

    public static UserBean currentUser = new UserBean();

    public static CertResult certResult = new CertResult();

    public static String appId;
    public static String appKey;
    public static String channel;

    public final static int stateReady = 1;
    public final static int stateLoggedIn = 2;
    public final static int stateError = 3;

    public static int state = stateError;

    /**
     * 是否登录
     *
     * @return bool
     */
    public static boolean isLoggedIn() {
        return state == stateLoggedIn;
    }

}
