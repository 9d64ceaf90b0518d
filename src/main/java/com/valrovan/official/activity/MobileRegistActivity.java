/*
 * Phone-number registration screen. It binds the form widgets to one ClickHandler, which sends the
 * phone number, SMS code and password to a MobileRegisterPresenter. Both presenters are built with
 * this activity as context and as the view that receives callbacks. After a successful
 * registration, showMobileRegisterResult starts an account login at once; showLoggedInUser then
 * runs the certificate check and closes the screen. Back, and the links that switch to another
 * screen, replace this activity rather than stacking on top of it.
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
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.presenter.MobileRegisterPresenterImpl;
import com.valrovan.official.contract.MobileRegisterContract.MobileRegisterPresenter;
import com.valrovan.official.contract.MobileRegisterContract.MobileRegisterView;
import com.valrovan.official.vo.UserBean;

/**
 * 手机注册
 */
public class MobileRegistActivity extends BaseActivity implements
		AccountSwitchView, MobileRegisterView {

	private ImageButton backButton;
	private EditText accountEdit;
	private EditText passwordEdit;
	private CheckBox showPasswordCheck;
	private EditText codeEdit;
	private Button codeButton;
	private CheckBox protocolCheck;
	private TextView protocolText;
	private Button submitButton;
	private TextView guestText;
	private TextView accountRegistText;

	/**
	 * One instance serves both click and checked-change events, and initViews registers it on
	 * every interactive widget.
	 */
	private ClickHandler clickHandler = new ClickHandler();
	/**
	 * The presenter gets this activity twice: as context and as the MobileRegisterView that
	 * receives countdown and result callbacks.
	 */
	private MobileRegisterPresenter registPresenter = new MobileRegisterPresenterImpl(
			this, this);
	/**
	 * Handles both logins started here: the automatic one after registration and the guest login.
	 */
	private AccountSwitchPresenter loginPresenter = new AccountSwitchPresenterImpl(
			this, this);

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, MobileRegistActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back does not just pop the stack. It opens IndexActivity and finishes this screen, the
		// same as the back button.
		clickHandler.goToIndex();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln4_mobile_regist"));

		initViews();

		// The countdown callbacks in this class write to codeButton, so this call has to come
		// after initViews has bound the views.
		registPresenter.startCountdown();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(id("ln4_mobile_regist_back_ibtn"));
		accountEdit = (EditText) findViewById(id("ln4_mobile_regist_accout_edt"));
		passwordEdit = (EditText) findViewById(id("ln4_mobile_regist_psw_edt"));
		showPasswordCheck = (CheckBox) findViewById(id("ln4_mobile_regist_psw_chk"));
		codeEdit = (EditText) findViewById(id("ln4_mobile_regist_code_edt"));
		codeButton = (Button) findViewById(id("ln4_mobile_regist_code_btn"));
		protocolCheck = (CheckBox) findViewById(id("ln4_mobile_regist_protocal_chk"));
		protocolText = (TextView) findViewById(id("ln4_mobile_regist_protocal_txt"));
		submitButton = (Button) findViewById(id("ln4_mobile_regist_submit_btn"));
		guestText = (TextView) findViewById(id("ln4_mobile_regist_guest_txt"));
		accountRegistText = (TextView) findViewById(id("ln4_mobile_regist_account_regist_txt"));

		backButton.setOnClickListener(clickHandler);
		showPasswordCheck.setOnCheckedChangeListener(clickHandler);
		codeButton.setOnClickListener(clickHandler);
		protocolText.setOnClickListener(clickHandler);
		submitButton.setOnClickListener(clickHandler);
		guestText.setOnClickListener(clickHandler);
		accountRegistText.setOnClickListener(clickHandler);

		// The guest entry is removed from the layout (GONE, not INVISIBLE) unless the initial
		// configuration allows guests.
		if (!GlobalState.initialResult.isGuest) {
			guestText.setVisibility(View.GONE);
		}

		// When isValroVan is false, the brief protocol text replaces the text from the layout;
		// when it is true, the layout text stays.
		if (!GlobalState.initialResult.isValroVan) {
			protocolText.setText(string("ln4_mobile_regist_protocal_brief"));
		}

	}

	@Override
	public void showCountdownStarted() {
		// Stays disabled while the countdown runs, so no second code can be requested;
		// resetCountdown enables it again.
		codeButton.setEnabled(false);
	}

	@Override
	public void updateCountdown(int second) {
		// Padded with two spaces on each side, so 42 shows as "  42s  ".
		codeButton.setText("  " + second + "s  ");
	}

	@Override
	public void resetCountdown() {
		codeButton.setText(string("ln4_mobile_regist_sms"));
		codeButton.setEnabled(true);
	}

	@Override
	public boolean isProtocolAgreed() {
		// The protocol checkbox is the only source of this answer, which the presenter reads
		// through the view interface.
		return protocolCheck.isChecked();
	}

	@Override
	public void showMobileRegisterResult(String account, String password) {
		// 直接使用手机号和密码登录
		UserBean user = new UserBean();
		// Reuses the phone number and password that were just registered, so the user is logged in
		// without typing them again.
		user.setAccount(account);
		user.setPassword(password);
		user.setType(11);
		loginPresenter.loginWithAccount(user);
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		// Reached after either the post-registration login or the guest login, since both go
		// through loginPresenter; the screen closes right after checkCert.
		checkCert(user);
		finish();
	}

	private class ClickHandler implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onClick(View v) {
			// One listener is shared by six views, so dispatch compares view ids; an id that
			// matches none of them does nothing.
			if (v.getId() == backButton.getId()) {
				goToIndex();
			} else if (v.getId() == codeButton.getId()) {
				requestSmsCode();
			} else if (v.getId() == protocolText.getId()) {
				openProtocol();
			} else if (v.getId() == submitButton.getId()) {
				submitRegister();
			} else if (v.getId() == guestText.getId()) {
				guestLogin();
			} else if (v.getId() == accountRegistText.getId()) {
				goToAccountRegist();
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean checked) {
			// Only the show-password box is registered here. Checked shows the password as plain
			// text; unchecked masks it again.
			if (btn.getId() == showPasswordCheck.getId()) {
				passwordEdit
						.setTransformationMethod(checked ? HideReturnsTransformationMethod
								.getInstance() : PasswordTransformationMethod
								.getInstance());
			}
		}

		void goToIndex() {
			IndexActivity.start(MobileRegistActivity.this);
			finish();
		}

		void requestSmsCode() {
			// The phone number is sent exactly as typed, without trimming.
			registPresenter.sendMobileCode(accountEdit.getText().toString());
		}

		void openProtocol() {
			// The protocol URL is read only when GlobalState reports it is initialized; otherwise
			// a short toast says the protocol could not be opened.
			if (GlobalState.isInitialized()) {
				NoticeDialogActivity.start(MobileRegistActivity.this,
						GlobalState.initialResult.protocalUrl, null);
			} else {
				Toast.makeText(MobileRegistActivity.this,
						string("ln4_mobile_regist_protocol_fail"),
						Toast.LENGTH_SHORT).show();
			}
		}

		void submitRegister() {
			// The field values are passed untrimmed, in the order phone number, SMS code,
			// password.
			registPresenter.registerMobile(accountEdit.getText().toString(),
					codeEdit.getText().toString(), passwordEdit.getText()
							.toString());
		}

		void guestLogin() {
			loginPresenter.loginAsGuest();
		}

		void goToAccountRegist() {
			// Finishing here means the two registration screens never sit on top of each other.
			AccountRegistActivity.start(MobileRegistActivity.this);
			finish();
		}
	}
}
