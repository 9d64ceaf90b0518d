/*
 * Entry point the game calls for the SDK: a process-wide singleton that forwards lifecycle events,
 * login, logout, role reporting, exit, payment, mobile verification, phone binding and web pages
 * to one SdkManager. Most actions are posted to the UI thread of mMainActivity, and each result
 * the manager reports is posted to that thread again before reaching the game's listener, so game
 * listeners run on the UI thread. Lifecycle forwards, valroVanInvokeMethod and getChannelLabel run
 * on the caller's thread instead. Two flags guard initialisation so overlapping or repeated init
 * calls do not restart the manager.
 */
package com.valrovan.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.core.SdkManager;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

public class ValroVanSdk {
    /**
     * Created once in the constructor from the activity given to the first getInstance call; every
     * public method delegates to it.
     */
    SdkManager mAgent;

    /**
     * Taken from GlobalState.currentActivity at construction, not from the activity argument, and
     * never reassigned; every runOnUiThread here goes through it, so GlobalState.currentActivity
     * must already be set when getInstance first runs.
     */
    Activity mMainActivity;

    private static ValroVanSdk sInstance;


    /**
     * Lazy creation under the class lock; the activity argument matters only on the first call,
     * and later calls return the same instance and ignore it.
     */
    public static synchronized ValroVanSdk getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new ValroVanSdk(activity);
        }

        return sInstance;
    }

    private ValroVanSdk(Activity activity) {
        mAgent = new SdkManager(activity);
        mMainActivity = GlobalState.currentActivity;
    }

    /**
     * initing marks an init in flight and initSucc a finished success; they are changed inside
     * runnables posted through mMainActivity, except when no init listener was given, in which
     * case the manager's callback sets them directly.
     */
    boolean initing = false;
    boolean initSucc = false;

    /**
     * Each call has one of three outcomes: while an init is in flight it returns silently and its
     * listener hears nothing; after a success the listener gets onSuccess at once without calling
     * the manager again; otherwise the manager's init starts. Example: two calls made before the
     * first finishes leave only the first listener notified.
     */
    public void valroVanInit(final Activity activity, final AppInfo appInfo, final CallbackHandler.OnInitListener initListener) {

        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (initing)
                {
                    return;
                }

                if (initSucc)
                {
                    if (initListener != null) {
                        initListener.onSuccess();
                    }

                    return;
                }

                // Set before the manager starts, so a second posted call, which runs after this
                // runnable on the same UI thread, sees it and returns.
                initing = true;

                mAgent.init(activity, appInfo, new CallbackHandler.OnInitListener() {
                    @Override
                    public void onSuccess() {
                        if (initListener != null) {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener runs before the flags change, so a valroVanInit
                                    // call made from inside it is still dropped.
                                    initListener.onSuccess();
                                    initSucc = true;
                                    initing = false;
                                }
                            });
                        } else {
                            // Without a listener the flags are updated right inside the manager's
                            // callback, on whatever thread it calls back on.
                            initSucc = true;
                            initing = false;
                        }
                    }

                    @Override
                    public void onFailure(final int errorCode, final String errorMsg) {
                        if (initListener != null) {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initListener.onFailure(errorCode, errorMsg);
                                    // Both flags clear on failure, so the next valroVanInit starts a
                                    // fresh init.
                                    initSucc = false;
                                    initing = false;
                                }
                            });
                        } else {
                            initSucc = false;
                            initing = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Lifecycle forwards run synchronously on the caller's thread, with no posting, and hand the
     * activity straight to the manager.
     */
    public void onCreate(Activity activity) {
        mAgent.onCreate(activity);
    }

    public void onStop(Activity activity) {
        mAgent.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mAgent.onDestroy(activity);
    }

    public void onResume(Activity activity) {
        mAgent.onResume(activity);
    }

    public void onPause(Activity activity) {
        mAgent.onPause(activity);
    }

    public void onStart(Activity activity) {
        mAgent.onStart(activity);
    }

    public void onRestart(Activity activity) {
        mAgent.onRestart(activity);
    }

    public void onNewIntent(Intent intent) {
        mAgent.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mAgent.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * func: 执行用户登陆操作
     */
    public void valroVanLogin(final Activity activity) {
        // Returns at once; the login runs later on the UI thread, and this method reports no
        // outcome.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.login(activity);
            }
        });
    }

    /*
     * func：执行用户登出操作
     */
    public void valroVanLogout(final Activity activity) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.logout(activity);
            }
        });
    }

    /*
     * 用户角色数据上报
     */
    public void setRoleData(final Context context, final GameRoleBean gameRole) {
        // The context and role bean are captured by reference and used only when the posted
        // runnable runs, so changes made to gameRole before then are what the manager sees.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.setRoleData(context, gameRole);
            }
        });
    }

    /**
     * 用户游戏退出通知
     * （游戏退出）
     * 通用接口
     */
    @Deprecated
    public void ValroVanExit(final Activity activity, final CallbackHandler.OnExitListener onExitListener) {
        // Deprecated alias that delegates to valroVanExit unchanged.
        valroVanExit(activity, onExitListener);
    }
    /**
     * The manager can report two outcomes, onGameExit or onChannelExit, and each is re-posted to
     * the UI thread; with a null listener the manager still runs its exit flow but the outcome is
     * dropped.
     */
    public void valroVanExit(final Activity activity, final CallbackHandler.OnExitListener onExitListener) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.exit(activity, new CallbackHandler.OnExitListener() {
                    @Override
                    public void onGameExit() {
                        if (onExitListener != null) {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onExitListener.onGameExit();
                                }
                            });
                        }
                    }

                    @Override
                    public void onChannelExit() {
                        if (onExitListener != null) {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onExitListener.onChannelExit();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * 执行实现充值操作
     */
    public void valroVanCharge(final Context context, final String orderId,
                             final String goodName, final long amount, final String serverNo,
                             final String roleName, final String rolelevel,
                             final boolean isFixed, final String extension,
                             final CallbackHandler.OnChargeListener onChargeListener) {
        // Convenience overload that forwards every argument unchanged and supplies an empty string
        // as the flag.
        valroVanCharge(context, orderId, goodName, amount, serverNo, roleName, rolelevel, isFixed, extension, "", onChargeListener);
    }
    /**
     * amount is a long passed through without conversion; the manager gets all ten values when the
     * posted runnable runs, and the outcome arrives either as a PayResult or as an error code and
     * message, each re-posted to the UI thread and dropped when the listener is null.
     */
    public void valroVanCharge(final Context context, final String orderId,
                             final String goodName, final long amount, final String serverNo,
                             final String roleName, final String rolelevel,
                             final boolean isFixed, final String extension,
                             final String flag,
                             final CallbackHandler.OnChargeListener onChargeListener) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.pay(context,
                        orderId, goodName, amount, serverNo, roleName, rolelevel,
                        isFixed, extension, flag, new CallbackHandler.OnChargeListener() {
                            @Override
                            public void onSuccess(final PayResult payResult) {
                                if (onChargeListener != null) {
                                    mMainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onChargeListener.onSuccess(payResult);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(final int errorCode, final String errorMsg) {
                                if (onChargeListener != null) {
                                    mMainActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onChargeListener.onFailure(errorCode, errorMsg);
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Unlike most actions here, this runs on the caller's thread and returns the manager's result
     * directly; param is passed as given.
     */
    public Object valroVanInvokeMethod(Activity activity, String method,
                                     final String param) {
        return mAgent.invokeSdkMethod(activity, method, param);
    }

    /**
     * Same wrapping as charge: the outcome is re-posted to the UI thread and dropped when the
     * listener is null.
     */
    public void valroVanVerifiMobile(final Context context,  final CallbackHandler.OnVerifiMobileListener onVerifiMobileListener) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.verifyMobile(context, new CallbackHandler.OnVerifiMobileListener() {
                    @Override
                    public void onSuccess() {
                        if (onVerifiMobileListener != null)
                        {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onVerifiMobileListener.onSuccess();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int errorCode, final String errorMsg) {
                        if (onVerifiMobileListener != null)
                        {
                            mMainActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onVerifiMobileListener.onFailure(errorCode, errorMsg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Posted to the UI thread with no result reported back.
     */
    public void valroVanBindPhone(final Activity activity) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.bindPhone(activity);
            }
        });
    }

    /**
     * The url is forwarded to the manager unchanged.
     */
    public void valrovanOpenWeb(final Activity activity, final String url) {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgent.openUrl(activity, url);
            }
        });

    }

    /**
     * Runs synchronously on the caller's thread and returns the manager's channel string.
     */
    public String getChannelLabel(Activity activity) {
        return mAgent.getChannel(activity);
    }

    /**
     * Both this and getVerifyKey return mAgent.getVertifyKey().
     */
    @Deprecated
    private String getVertifyKey() {
        return mAgent.getVertifyKey();
    }

    private String getVerifyKey() {
        return mAgent.getVertifyKey();
    }

    /**
     * Both this and isVerify return mAgent.isVertify().
     */
    @Deprecated
    private boolean isVertify() {
        return mAgent.isVertify();
    }

    private boolean isVerify() {
        return mAgent.isVertify();
    }

    /**
     * Returns the manager's H5 url unchanged.
     */
    private String getH5Url(){
        return mAgent.getH5Url();
    }
}
