/*
 * Registration screen of the own platform: it finds its views by resource name, routes every click
 * and the password toggle through one ClickHandler, and hands account and password to the register
 * presenter. When registration succeeds, onRegisterSuccess logs in with the same account through
 * the switch presenter, and showLoggedInUser ends the login with checkCert and closes the screen.
 * Both Back and the back button return to IndexActivity; the mobile link swaps to
 * MobileRegistActivity. Which links show depends on GlobalState.initialResult.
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
import com.valrovan.official.contract.AccountRegisterContract.AccountRegisterPresenter;
import com.valrovan.official.contract.AccountRegisterContract.AccountRegisterView;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.presenter.AccountRegisterPresenterImpl;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.vo.UserBean;

/**
 * 账号注册
 */
public class AccountRegistActivity extends BaseActivity implements
		AccountSwitchView, AccountRegisterView {

	private ImageButton backButton;
	private EditText accountEdit;
	private EditText passwordEdit;
	private CheckBox showPasswordCheck;
	private CheckBox protocolCheck;
	private TextView protocolText;
	private Button submitButton;
	private TextView guestText;
	private TextView mobileRegistText;

	/**
	 * Created by the field initializer, so it exists before onCreate attaches listeners; its
	 * onClick reads view fields, which are null until onCreate has found them.
	 */
	private ClickHandler clickHandler = new ClickHandler();
	private AccountRegisterPresenter registPresenter;
	private AccountSwitchPresenter loginPresenter;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, AccountRegistActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back never just closes: it always opens IndexActivity and finishes this screen.
		clickHandler.goToIndex();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// built here: AccountManager needs an attached context
		registPresenter = new AccountRegisterPresenterImpl(this, this);
		loginPresenter = new AccountSwitchPresenterImpl(this, this);
		// Views are found by name through id(), so each name must exist in the ln4_account_regist
		// layout.
		setContentView(layout("ln4_account_regist"));

		backButton = (ImageButton) findViewById(id("ln4_account_regist_back_ibtn"));
		accountEdit = (EditText) findViewById(id("ln4_account_regist_accout_edt"));
		passwordEdit = (EditText) findViewById(id("ln4_account_regist_psw_edt"));
		showPasswordCheck = (CheckBox) findViewById(id("ln4_account_regist_psw_chk"));
		protocolCheck = (CheckBox) findViewById(id("ln4_account_regist_protocal_chk"));
		protocolText = (TextView) findViewById(id("ln4_account_regist_protocal_txt"));
		submitButton = (Button) findViewById(id("ln4_account_regist_submit_btn"));
		guestText = (TextView) findViewById(id("ln4_account_regist_guest_txt"));
		mobileRegistText = (TextView) findViewById(id("ln4_account_regist_mobile_regist_txt"));

		backButton.setOnClickListener(clickHandler);
		showPasswordCheck.setOnCheckedChangeListener(clickHandler);
		protocolText.setOnClickListener(clickHandler);
		submitButton.setOnClickListener(clickHandler);
		guestText.setOnClickListener(clickHandler);
		mobileRegistText.setOnClickListener(clickHandler);

		// Reads GlobalState.initialResult with no null check, so init must have set it before this
		// screen opens.
		if (!GlobalState.initialResult.isGuest) {
			guestText.setVisibility(View.GONE);
		}

		if (!GlobalState.initialResult.isValroVan) {
			// Without the isValroVan flag the protocol link shows the brief text from the string
			// resources instead of the layout's own.
			protocolText.setText(string("ln4_account_regist_protocal_brief"));
		}
	}

	@Override
	public boolean isProtocolAgreed() {
		// Read live from the checkbox at the time of the call, not cached.
		return protocolCheck.isChecked();
	}

	@Override
	public void onRegisterSuccess(String account, String password) {
		// 注册成功后直接登录
		UserBean user = new UserBean();
		user.setAccount(account);
		user.setPassword(password);
		user.setType(11);
		// Logs straight in with the credentials just registered, so the player is not asked to log
		// in again.
		loginPresenter.loginWithAccount(user);
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		// checkCert may report the login to the game as failed; the screen closes either way.
		checkCert(user);
		finish();
	}

	private class ClickHandler implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onClick(View v) {
			// Branches compare view ids in order, and a click from any other view does nothing.
			if (v.getId() == backButton.getId()) {
				goToIndex();
			} else if (v.getId() == protocolText.getId()) {
				openProtocol();
			} else if (v.getId() == submitButton.getId()) {
				// Both fields are passed as raw text, untrimmed and unchecked.
				registPresenter.register(accountEdit.getText().toString(),
						passwordEdit.getText().toString());
			} else if (v.getId() == guestText.getId()) {
				loginPresenter.loginAsGuest();
			} else if (v.getId() == mobileRegistText.getId()) {
				// The mobile screen replaces this one rather than stacking on top of it.
				MobileRegistActivity.start(AccountRegistActivity.this);
				finish();
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean checked) {
			// Only the show-password box is handled: checked shows plain text, unchecked masks it
			// again.
			if (btn.getId() == showPasswordCheck.getId()) {
				passwordEdit
						.setTransformationMethod(checked ? HideReturnsTransformationMethod
								.getInstance() : PasswordTransformationMethod
								.getInstance());
			}
		}

		void goToIndex() {
			IndexActivity.start(AccountRegistActivity.this);
			finish();
		}

		void openProtocol() {
			// The protocol URL comes from the init result; before init a toast is shown instead of
			// opening the notice.
			if (GlobalState.isInitialized()) {
				NoticeDialogActivity.start(AccountRegistActivity.this,
						GlobalState.initialResult.protocalUrl, null);
			} else {
				Toast.makeText(AccountRegistActivity.this,
						string("ln4_account_regist_protocol_fail"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
