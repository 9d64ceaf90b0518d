/*
 * Shows a new account's user name and password and offers to bind a phone. start opens nothing
 * while a forced login-time certification is pending. From onCreate, a countdown of
 * initialResult.bind_sec seconds runs. Skip or back saves a screenshot of the screen and closes
 * it, while submit opens BindActivity instead. Both paths cancel the timer before finishing.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class BindNoticeActivity extends BaseActivity {
    /**
     * Intent extra keys; fillAccount reads back only the user name and password.
     */
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_PASSWORD = "psw";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_TOKEN = "token";

    NoticeClickListener clickListener = new NoticeClickListener();
    private TextView accountText;
    private TextView passwordText;
    LinearLayout skipLayout;
    TextView skipTimerText;
    Button submitButton;

    private CountDownTimer countDownTimer;

    public static void start(Activity activity, String userName, String psw, String uid,
            String token) {
        // No screen opens while GlobalState holds a certification result for login time that is
        // marked forced.
        if (GlobalState.certResult != null && GlobalState.certResult.getTime() == CertResult.TIME_LOGIN
                && GlobalState.certResult.isForce()) {
            return;
        }
        Intent intent = new Intent(activity, BindNoticeActivity.class);
        intent.putExtra(EXTRA_USERNAME, userName);
        intent.putExtra(EXTRA_PASSWORD, psw);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_TOKEN, token);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln4_bind_notice"));
        initViews();
        bindListeners();
        fillAccount();
        startCountdown();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a skip, so it also saves the screenshot.
        clickListener.skip();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer ticks for a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        accountText = findViewById(id("ln4_bind_notice_account_txt"));
        passwordText = findViewById(id("ln4_bind_notice_password_txt"));
        skipLayout = findViewById(id("ln4_bind_notice_skip_btn"));
        skipTimerText = findViewById(id("ln4_bind_notice_skip_timer_txt"));
        submitButton = findViewById(id("ln4_bind_notice_submit_btn"));
    }

    private void bindListeners() {
        skipLayout.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private void fillAccount() {
        Intent data = getIntent();
        accountText.setText(data.getStringExtra(EXTRA_USERNAME));
        passwordText.setText(data.getStringExtra(EXTRA_PASSWORD));
    }

    private void startCountdown() {
        // A bind_sec of 0 saves the screenshot and closes the screen during onCreate. Otherwise, 5
        // for example gives a 5000 ms timer that ticks every 500 ms.
        if (GlobalState.initialResult.bind_sec == 0) {
            clickListener.skip();
        } else {
            countDownTimer = new BindNoticeCountdownTimer(this,
                    (GlobalState.initialResult.bind_sec) * 1000, 500);
            countDownTimer.start();
        }
    }

    class NoticeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == skipLayout.getId()) {
                skip();
            } else if (v.getId() == submitButton.getId()) {
                submit();
            }
        }

        void skip() {
            saveScreenshot();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        }

        void submit() {
            // Opens BindActivity from ApiAgent.currentActivity instead of this screen, then closes
            // this one.
            BindActivity.start(ApiAgent.currentActivity);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        }

        /**
         * The file is named after the account text; for example, account abc maps to
         * valrovan/save/abc.png under external storage. The root view is captured through
         * systemScreenshot. If that file already exists, nothing is captured and no toast is
         * shown.
         */
        void saveScreenshot() {
            String filePrefix = accountText.getText().toString();
            File target = new File(Environment.getExternalStorageDirectory(), "valrovan");
            File file = new File(target, "save" + File.separator + filePrefix + ".png");
            if (!file.exists()) {
                systemScreenshot(file, submitButton.getRootView());
                ResourceHelper helper = ResourceHelper.getInstance();
                Toast.makeText(ApiAgent.currentActivity,
                        helper.getContext().getString(helper.getStringId("ln4_bind_notice_screen_done")),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
