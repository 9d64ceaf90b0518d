/*
 * Phone-binding screen where the user enters a phone number, requests an SMS code and submits
 * both. The activity is the view for PhoneVerifyPresenterImpl. One click listener routes the
 * buttons to the presenter's sendCode and bindPhone, and the presenter's countdown callbacks lock,
 * relabel and restore the code button. The presenter's countdown starts as soon as the screen is
 * created.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.valrovan.official.contract.PhoneVerifyContract.PhoneVerifyPresenter;
import com.valrovan.official.contract.PhoneVerifyContract.PhoneVerifyView;
import com.valrovan.official.presenter.PhoneVerifyPresenterImpl;

public class BindActivity extends BaseActivity implements PhoneVerifyView {
    private PhoneVerifyPresenter presenter = new PhoneVerifyPresenterImpl(this, this);
    private BindClickListener clickListener = new BindClickListener();
    private ImageButton closeButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button codeButton;
    private Button submitButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        clickListener.closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln4_bind"));
        initViews();
        // Starts the presenter's countdown on entry, before any code has been requested.
        presenter.startCountdown();
    }

    private void initViews() {
        closeButton = findViewById(id("ln4_bind_close_ibtn"));
        phoneEdit = findViewById(id("ln4_bind_phone_edt"));
        codeEdit = findViewById(id("ln4_bind_code_edt"));
        codeButton = findViewById(id("ln4_bind_code_btn"));
        submitButton = findViewById(id("ln4_bind_submit_btn"));
        closeButton.setOnClickListener(clickListener);
        codeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    @Override
    public void showCountdownStarted() {
        // Blocking clicks keeps the code from being requested again while the countdown runs;
        // resetCountdown makes the button clickable again.
        codeButton.setClickable(false);
    }

    @Override
    public void updateCountdown(int second) {
        // Padded label; for example, 30 becomes "  30s  ".
        codeButton.setText("  " + second + "s  ");
    }

    @Override
    public void resetCountdown() {
        codeButton.setText(string("ln4_bind_sms"));
        codeButton.setClickable(true);
    }

    @Override
    public void showBindSuccess(String phone) {
        Toast.makeText(this, string("ln4_bind_success"), Toast.LENGTH_SHORT).show();
    }

    private class BindClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Buttons are matched by view id, so each needs a distinct id in the layout.
            if (v.getId() == closeButton.getId()) {
                closeScreen();
            } else if (v.getId() == codeButton.getId()) {
                requestCode();
            } else if (v.getId() == submitButton.getId()) {
                // Both fields are read at the moment of the click.
                submitBind(phoneEdit.getText().toString(), codeEdit.getText().toString());
            }
        }

        void closeScreen() {
            finish();
        }

        void requestCode() {
            presenter.sendCode(phoneEdit.getText().toString());
        }

        void submitBind(String phone, String code) {
            presenter.bindPhone(phone, code);
        }
    }

}
