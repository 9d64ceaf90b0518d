/*
 * Gives the game one singleton entry point for init, login, logout, exit, charge, role data, the
 * mobile-bind query and Activity lifecycle hooks. State is shared through GlobalState and
 * ApiAgent.currentActivity, which init fills and the other calls check. Most calls require init to
 * have succeeded first. Login failures and logouts go to the listener stored in CallbackHelper.
 * Charge results go to the listener passed into each charge call; init, exit and verify results go
 * straight to the listener passed in.
 */
package com.valrovan.official.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.valrovan.official.activity.AutoLoginActivity;
import com.valrovan.official.activity.CertWebviewActivity;
import com.valrovan.official.activity.IndexActivity;
import com.valrovan.official.activity.LoginActivity;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.PyActivity;
import com.valrovan.official.api.ApiAgent;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.dto.IsBindMobileResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.login.AccountManager;
import com.valrovan.official.login.ErrorReporter;
import com.valrovan.official.login.FloatWindowManager;
import com.valrovan.official.login.InitManager;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.util.StringUtils;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.GameRoleBean;

/** The own platform's facade: init, login screens, logout, exit, charge, role data and the float icon. */
public class Api {

    private static Api instance;

    /** The last role the game set; charge takes its role id. */
    private GameRoleBean roleData;

    /**
     * Synchronized so two threads asking at once still get one instance.
     */
    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public void valroVanInit(final Activity activity, AppInfo app, final CallbackHelper.OnInitListener listener) {
        ApiAgent.currentActivity = activity;
        GlobalState.appContext = activity.getApplicationContext();
        GlobalState.appInfo = app;
        // The region key that Constants.ApiPaths.getServerList looks up.
        GlobalState.appId = app == null ? null : app.getHost();
        // Strings are loaded before the argument check so initNullMsg has text when the failure is
        // reported.
        Constants.StringResources.initStrings();
        if (app == null || StringUtils.isEmpty(app.getAppId()) || StringUtils.isEmpty(app.getAppSeceret())) {
            listener.onFailure(-109, Constants.StringResources.initNullMsg);
            return;
        }
        InitManager.getInstance(activity).init(activity, new ApiCallback<InitializeResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(InitializeResponse response) {
                // The float window reads the init result when it is built.
                FloatWindowManager.setInstance(null);
                // Clearing the instance first makes getInstance build a fresh window rather than
                // reuse one created from an earlier init.
                FloatWindowManager.getInstance(activity);
                listener.onSuccess();
            }

            @Override
            public void onFailure(BaseException e) {
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * Failures go through CallbackHelper's user listener. If setOnUserListener was never called,
     * they are dropped silently.
     */
    public void valroVanLogin(final Activity activity) {
        ApiAgent.currentActivity = activity;
        // State 2 means init succeeded.
        if (GlobalState.state != GlobalState.stateInitialized) {
            CallbackHelper.onLoginFailure(-104, Constants.StringResources.loginInitFailMsg);
            return;
        }
        // With login switched off, the player sees a dialog and the game gets -106.
        if (!GlobalState.initialResult.is_login) {
            showDialog(activity, Constants.StringResources.loginDisableTitle, Constants.StringResources.loginDisableMessage);
            CallbackHelper.onLoginFailure(-106, Constants.StringResources.loginDisableMessage);
            return;
        }
        String notice = GlobalState.initialResult.login_notice;
        // An empty notice opens the login screen at once. Otherwise the screen opens only when the
        // notice is closed.
        if (StringUtils.isEmpty(notice)) {
            openLoginScreen(activity);
        } else {
            NoticeDialogActivity.start(activity, Constants.StringResources.bulletin, notice, new NoticeDialogActivity.CloseCallback() {
                @Override
                public void onClose() {
                    openLoginScreen(activity);
                }
            });
        }
    }

    /**
     * Screen priority: auto-login if possible, then the account list if any users are saved, else
     * IndexActivity.
     */
    private void openLoginScreen(Activity activity) {
        AccountManager manager = AccountManager.getInstance(activity);
        Class<?> screen = IndexActivity.class;
        if (manager.canAutoLogin(activity)) {
            screen = AutoLoginActivity.class;
        } else if (!manager.getAllUsers().isEmpty()) {
            screen = LoginActivity.class;
        }
        activity.startActivity(new Intent(activity, screen));
    }

    public void valroVanLogout(Activity activity) {
        ApiAgent.currentActivity = activity;
        // onLogoutSuccess is reported right after logout is called, without waiting for any
        // result.
        AccountManager.getInstance(activity).logout(activity, GlobalState.currentUser);
        CallbackHelper.onLogoutSuccess();
    }

    /**
     * Only onGameExit is ever called here, and a null listener makes exit do nothing.
     */
    public void ValroVanExit(Activity activity, CallbackHelper.OnExitListener listener) {
        if (listener != null) {
            listener.onGameExit();
        }
    }

    public void valroVanCharge(final Context context, final String orderId, final String goodName, final long amount,
            final String serverNo, final String roleName, final String roleLevel, final boolean isFixed, final String ext,
            CallbackHelper.OnChargeListener listener) {
        // The listener is stored first so every early failure below reaches it. CallbackHelper
        // drops it after the first answer.
        CallbackHelper.setOnChargeListener(listener);
        if (GlobalState.state != GlobalState.stateInitialized) {
            CallbackHelper.onChargeFailure(-104, Constants.StringResources.initNotInitMsg);
            return;
        }
        if (!GlobalState.loggedIn || GlobalState.currentUser == null) {
            ResourceHelper helper = ResourceHelper.getInstance();
            CallbackHelper.onChargeFailure(-104, helper.getResources().getString(helper.getStringId("ln4_py_not_login")));
            return;
        }
        // With pay off the pay screen still opens: it shows the pay notice, and closing it cancels.
        if (!GlobalState.initialResult.is_pay) {
            // Only the dialog is shown. The charge goes on to the pay screen.
            showDialog(context, Constants.StringResources.payDisableTitle, Constants.StringResources.payDisableMessage);
        }
        // With no role set, or a role with a null id, the pay screen gets an empty role id.
        final String roleId = roleData == null || roleData.getRoleid() == null ? "" : roleData.getRoleid();
        // Wrapped in a Runnable so the direct path and the path after the real-name check open the
        // same pay screen.
        final Runnable pay = new Runnable() {
            @Override
            public void run() {
                PyActivity.start(context, orderId, goodName, amount, serverNo, roleId, roleName, roleLevel, ext, isFixed);
            }
        };
        CertResult cert = GlobalState.certResult;
        // The real-name check runs only when certResult exists and its time is TIME_PY. Otherwise
        // pay opens at once.
        if (cert == null || cert.getTime() != CertResult.TIME_PY) {
            pay.run();
            return;
        }
        // Pay-time real-name check: a refused forced check ends the charge.
        CertResult.setCertCallback(new CertResult.CertCallback() {
            @Override
            public void onClose(boolean passed, boolean forced) {
                // Pay opens if the check passed, or if it failed but was optional. Only a failed
                // forced check reports -106.
                if (passed || !forced) {
                    pay.run();
                } else {
                    CallbackHelper.onChargeFailure(-106, Constants.StringResources.certFailMsg);
                }
            }
        });
        CertWebviewActivity.showCertUI(context, CertResult.TIME_PY, cert.getUrl(), cert.isForce());
    }

    /**
     * Stored for later charges and also reported to ErrorReporter each time it is set.
     */
    public void setRoleData(Context context, GameRoleBean bean) {
        roleData = bean;
        ErrorReporter.getInstance().reportRole(context, bean, null);
    }

    /** Asks the server whether the logged-in user's mobile is bound (/V3/user/isbind). */
    public void verifiMobile(Context context, final CallbackHelper.OnVerifiMobileListener listener) {
        // The listener is called without a null check, so it must not be null.
        if (GlobalState.state != GlobalState.stateInitialized) {
            // Asked before init too: load the messages that valroVanInit loads.
            GlobalState.appContext = context.getApplicationContext();
            Constants.StringResources.initStrings();
            listener.onFailure(-104, Constants.StringResources.initNotInitMsg);
            return;
        }
        // Before login there is no token, and the server refuses the query.
        String token = GlobalState.currentUser == null ? null : GlobalState.currentUser.getLogin_token();
        // The response itself is not passed on. The listener learns only success, or a code and
        // message on failure.
        AccountManager.getInstance(context).queryIsBindMobile(context, token, new ApiCallback<IsBindMobileResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IsBindMobileResponse response) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(BaseException e) {
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    private void showDialog(Context context, String title, String message) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The float icon shows only after init, while a user is logged in. */
    private void showFloat(Activity activity) {
        if (GlobalState.state == GlobalState.stateInitialized && GlobalState.loggedIn && GlobalState.currentUser != null) {
            FloatWindowManager.getInstance(activity).show();
        }
    }

    private void hideFloat(Activity activity) {
        // Hiding needs only init, not login, so the icon also hides after logout.
        if (GlobalState.state == GlobalState.stateInitialized) {
            FloatWindowManager.getInstance(activity).hide();
        }
    }

    public void onCreate(Activity activity) {
        ApiAgent.currentActivity = activity;
    }

    /**
     * onStart and onResume show the icon, while onPause, onStop and onDestroy hide it.
     */
    public void onStart(Activity activity) {
        ApiAgent.currentActivity = activity;
        showFloat(activity);
    }

    public void onRestart(Activity activity) {
        ApiAgent.currentActivity = activity;
    }

    public void onResume(Activity activity) {
        ApiAgent.currentActivity = activity;
        showFloat(activity);
    }

    public void onPause(Activity activity) {
        hideFloat(activity);
    }

    public void onStop(Activity activity) {
        hideFloat(activity);
    }

    public void onDestroy(Activity activity) {
        hideFloat(activity);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
