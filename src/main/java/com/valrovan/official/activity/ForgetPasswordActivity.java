/*
 * Resets a forgotten password with an SMS code and then signs the user in with the new password.
 * Button clicks and the show-password box go through one ClickHandler to a PhoneRegisterPresenter.
 * That presenter calls back the countdown methods and showResetResult. showResetResult hands the
 * account and new password to an AccountSwitchPresenter, whose showLoggedInUser callback passes
 * the user to checkCert and closes the screen. Both presenters take this activity as their context
 * and as their view, and the back key and the back button both leave for LoginActivity.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.contract.PhoneRegisterContract.PhoneRegisterPresenter;
import com.valrovan.official.contract.PhoneRegisterContract.PhoneRegisterView;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.presenter.PhoneRegisterPresenterImpl;
import com.valrovan.official.vo.UserBean;

/**
 * 忘记密码: reset the password with an SMS code, then log in with it.
 */
public class ForgetPasswordActivity extends BaseActivity implements
		AccountSwitchView, PhoneRegisterView {

	private ImageButton backButton;
	private EditText mobileEdit;
	private EditText passwordEdit;
	private CheckBox showPasswordCheck;
	private EditText codeEdit;
	private Button codeButton;
	private Button submitButton;

	/**
	 * One handler serves both click and checked-change events, and it tells the sources apart by
	 * view id.
	 */
	private ClickHandler clickHandler = new ClickHandler();
	private PhoneRegisterPresenter resetPresenter;
	private AccountSwitchPresenter loginPresenter;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, ForgetPasswordActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour: instead of returning to whatever was below, it
		// opens LoginActivity and finishes this screen.
		clickHandler.goToLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// built here: AccountManager needs an attached context
		resetPresenter = new PhoneRegisterPresenterImpl(this, this);
		loginPresenter = new AccountSwitchPresenterImpl(this, this);
		setContentView(layout("ln4_forget_password"));

		backButton = (ImageButton) findViewById(id("ln4_forget_password_back_ibtn"));
		mobileEdit = (EditText) findViewById(id("ln4_forget_password_accout_edt"));
		passwordEdit = (EditText) findViewById(id("ln4_forget_password_psw_edt"));
		showPasswordCheck = (CheckBox) findViewById(id("ln4_forget_password_psw_chk"));
		codeEdit = (EditText) findViewById(id("ln4_forget_password_code_edt"));
		codeButton = (Button) findViewById(id("ln4_forget_password_code_btn"));
		submitButton = (Button) findViewById(id("ln4_forget_password_submit_btn"));

		// Listeners are attached only after every view has been looked up, because ClickHandler
		// compares against these fields.
		backButton.setOnClickListener(clickHandler);
		showPasswordCheck.setOnCheckedChangeListener(clickHandler);
		codeButton.setOnClickListener(clickHandler);
		submitButton.setOnClickListener(clickHandler);

		// The countdown starts as soon as the screen opens, before the user has asked for a code.
		resetPresenter.startCountdown();
	}

	@Override
	public void showCountdownStarted() {
		// Disabling the button keeps a second code request from being sent while the countdown
		// runs.
		codeButton.setEnabled(false);
	}

	@Override
	public void updateCountdown(int second) {
		// Puts spaces around the number, so 42 becomes "  42s  ".
		codeButton.setText("  " + second + "s  ");
	}

	@Override
	public void resetCountdown() {
		// Ends the countdown: the original label comes back and codes can be requested again.
		codeButton.setText(string("ln4_forget_password_send_code"));
		codeButton.setEnabled(true);
	}

	@Override
	public void showResetResult(String account, String password) {
		// 使用手机号和新密码登录
		UserBean user = new UserBean();
		user.setAccount(account);
		user.setPassword(password);
		user.setType(11);
		// Logs in with the new password right away, using the same user shape as LoginActivity's
		// submit, so the user need not type it again; the screen closes in showLoggedInUser, not
		// here.
		loginPresenter.loginWithAccount(user);
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		checkCert(user);
		finish();
	}

	private class ClickHandler implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == backButton.getId()) {
				goToLogin();
			} else if (v.getId() == codeButton.getId()) {
				// The raw, untrimmed text is passed on, and any check of the number is left to the
				// presenter.
				resetPresenter.sendResetCode(mobileEdit.getText().toString());
			} else if (v.getId() == submitButton.getId()) {
				// The arguments go in the order mobile, code, password.
				resetPresenter.resetPassword(mobileEdit.getText()
						.toString(), codeEdit.getText().toString(),
						passwordEdit.getText().toString());
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean checked) {
			if (btn.getId() == showPasswordCheck.getId()) {
				// When checked, the password shows as plain text; when unchecked, it is masked
				// again.
				passwordEdit
						.setTransformationMethod(checked ? HideReturnsTransformationMethod
								.getInstance() : PasswordTransformationMethod
								.getInstance());
			}
		}

		/**
		 * Shared by the back button and the back key.
		 */
		void goToLogin() {
			LoginActivity.start(ForgetPasswordActivity.this);
			finish();
		}
	}
}
