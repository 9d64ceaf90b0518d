/*
 * Shows a notice with the new account name and password. The user can skip it or go to binding,
 * and a countdown skips it by itself when no choice is made. Skipping saves a screenshot of the
 * dialog to external storage before it closes. The dialog, its views and the listener share the
 * timer fields, which the timer subclass reads directly.
 */
package com.valrovan.official.activity;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.api.ApiAgent;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.CertResult;

import java.io.File;

@Deprecated
public class BindNoticeDialog {

    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "psw";
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";

    private TextView accountText;
    private TextView passwordText;
    LinearLayout skipLayout;
    TextView timerText;
    Button submitButton;

    private String username;
    private String password;
    private String uid;
    private String token;
    /**
     * Built when the object is created, so ApiAgent.currentActivity and GlobalState.initialResult
     * must already be set before show is called.
     */
    private Dialog dialog = new Dialog(ApiAgent.currentActivity,
            ResourceHelper.getInstance().getStyle(GlobalState.initialResult.skin));
    private CountDownTimer countDownTimer;
    BindNoticeClickListener clickListener = new BindNoticeClickListener();

    /**
     * Private, so only show creates instances; the layout must be set before initViews looks up
     * its views.
     */
    private BindNoticeDialog(String username, String password, String uid, String token) {
        this.username = username;
        this.password = password;
        this.uid = uid;
        this.token = token;

        dialog.setContentView(ResourceHelper.getInstance().getLayoutId("ln4_bind_notice"));
        initViews();
    }

    @Deprecated
    public static void show(String username, String password, String uid, String token) {
        // The notice is left out only when a forced login-time certification result is present;
        // with no result, or a non-login or optional one, it shows.
        if (GlobalState.certResult == null || GlobalState.certResult.getTime() != CertResult.TIME_LOGIN || !GlobalState.certResult.isForce()) {
            new BindNoticeDialog(username, password, uid, token).showDialog();
        }
    }

    /**
     * The dialog is shown before the countdown starts, so a zero bind_sec still shows it briefly
     * and skips at once.
     */
    private void showDialog() {
        dialog.show();
        startCountdown();
    }

    /**
     * Each view id is resolved by name through ResourceHelper; one listener serves both buttons
     * and tells them apart by view id.
     */
    private void initViews() {
        accountText = (TextView) dialog.findViewById(ResourceHelper.getInstance().getId("ln4_bind_notice_account_txt"));
        passwordText = (TextView) dialog.findViewById(ResourceHelper.getInstance().getId("ln4_bind_notice_password_txt"));
        skipLayout = (LinearLayout) dialog.findViewById(ResourceHelper.getInstance().getId("ln4_bind_notice_skip_btn"));
        timerText = (TextView) dialog.findViewById(ResourceHelper.getInstance().getId("ln4_bind_notice_skip_timer_txt"));
        submitButton = (Button) dialog.findViewById(ResourceHelper.getInstance().getId("ln4_bind_notice_submit_btn"));

        skipLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        accountText.setText(username);
        passwordText.setText(password);
    }

    private void startCountdown() {
        // A bind_sec of 0 means no countdown: the skip runs at once and countDownTimer stays null.
        if (GlobalState.initialResult.bind_sec == 0) {
            clickListener.onSkip();
        } else {
            // bind_sec is in seconds, so 5 gives 5000 ms; ticking every 500 ms keeps the shown
            // second current.
            countDownTimer = new BindNoticeDialogCountdownTimer(this, GlobalState.initialResult.bind_sec * 1000, 500);

            countDownTimer.start();
        }
    }

    class BindNoticeClickListener implements View.OnClickListener {

        private BindNoticeClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == skipLayout.getId()) {
                onSkip();
            } else if (v.getId() == submitButton.getId()) {
                onBind();
            }
        }

        /**
         * The screenshot is taken before dismiss so the dialog's views are still on screen; the
         * timer is stopped so it cannot skip a second time.
         */
        void onSkip() {
            saveScreenshot();
            dialog.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * Opens the bind screen on the current activity, then closes the notice and stops its
         * countdown.
         */
        void onBind() {
            BindActivity.start(ApiAgent.currentActivity);
            dialog.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * Writes to valrovan/save/<account>.png on external storage, for example
         * valrovan/save/abc.png for account abc; an existing file for that account is kept, and no
         * toast is shown.
         */
        void saveScreenshot() {
            String accountName = accountText.getText().toString();
            File dir = new File(Environment.getExternalStorageDirectory(), "valrovan");
            File imageFile = new File(dir, "save" + File.separator + accountName + ".png");
            if (!imageFile.exists()) {
                BaseActivity.systemScreenshot(imageFile, submitButton.getRootView());
                ResourceHelper r = ResourceHelper.getInstance();
                Toast.makeText(ApiAgent.currentActivity, r.getResources().getString(r.getStringId("ln4_bind_notice_screen_done")), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
