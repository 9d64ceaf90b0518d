/*
 * Opening login screen that offers quick registration, account login, guest login and
 * customer-service contacts. Its look depends on GlobalState.initialResult, which must already be
 * set when onCreate runs. isGuest shows or hides the guest button, reg_type picks the registration
 * screen, and empty contact values hide their rows. Clicks go through ClickHandler; screen
 * switches finish this activity at once, while guest login waits for the presenter to call
 * showLoggedInUser. A confirmed back press reports a login failure through CallbackHelper.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

/**
 * Login home: quick register, account login, guest login and the service contacts.
 */
public class IndexActivity extends BaseActivity implements AccountSwitchView {

	private Button quickRegButton;
	private Button accountButton;
	private Button guestButton;
	private TextView qqText;
	private TextView weixinText;
	private TextView phoneText;

	private ClickHandler clickHandler = new ClickHandler();
	/**
	 * Used only for guest login, and it reports back through showLoggedInUser.
	 */
	private AccountSwitchPresenter guestPresenter;

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, IndexActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// built here: AccountManager needs an attached context
		guestPresenter = new AccountSwitchPresenterImpl(this, this);
		setContentView(layout("ln4_index"));

		quickRegButton = (Button) findViewById(id("ln4_index_quick_reg_btn"));
		accountButton = (Button) findViewById(id("ln4_index_account_btn"));
		guestButton = (Button) findViewById(id("ln4_index_guest_btn"));
		qqText = (TextView) findViewById(id("ln4_index_qq_txt"));
		weixinText = (TextView) findViewById(id("ln4_index_weixin_txt"));
		phoneText = (TextView) findViewById(id("ln4_index_phone_txt"));

		quickRegButton.setOnClickListener(clickHandler);
		accountButton.setOnClickListener(clickHandler);
		guestButton.setOnClickListener(clickHandler);
		if (!GlobalState.initialResult.isGuest) {
			guestButton.setVisibility(View.GONE);
		}

		// Each contact row pairs a label with a value; showContact decides when a row is hidden.
		InitialResult init = GlobalState.initialResult;
		showContact(qqText, init.txt_qq, init.qq);
		showContact(weixinText, init.txt_weixin, init.weixin);
		showContact(phoneText, init.txt_phone, init.phone);
	}

	/**
	 * A null or empty value hides the row and leaves it without a click listener. Otherwise the
	 * row reads "label: value", so label "QQ" and value "123" give "QQ: 123".
	 */
	private void showContact(TextView text, String title, String value) {
		if (value == null || "".equals(value)) {
			text.setVisibility(View.GONE);
		} else {
			text.setText(title + ": " + value);
			text.setOnClickListener(clickHandler);
		}
	}

	/** Back asks first; leaving cancels the login. */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage(string("ln4_index_quit_notice"))
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The activity is finished first, then the failure is reported
								// with the quit notice text as its message.
								finish();
								CallbackHelper.onLoginFailure(-102,
										string("ln4_index_quit_notice"));
							}
						})
				.setNegativeButton(string("ln4_index_cancel"), null).show();
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		// Passes the signed-in user to checkCert, then closes the login screen.
		checkCert(user);
		finish();
	}

	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			InitialResult init = GlobalState.initialResult;
			if (v.getId() == quickRegButton.getId()) {
				// Any reg_type other than ACCOUNT_REG, including null, opens mobile registration.
				if (InitialResult.ACCOUNT_REG.equals(init.reg_type)) {
					AccountRegistActivity.start(IndexActivity.this);
				} else {
					MobileRegistActivity.start(IndexActivity.this);
				}
				finish();
			} else if (v.getId() == accountButton.getId()) {
				LoginActivity.start(IndexActivity.this);
				finish();
			} else if (v.getId() == guestButton.getId()) {
				// There is no finish here; the screen stays until showLoggedInUser arrives.
				guestPresenter.loginAsGuest();
			} else if (v.getId() == qqText.getId()) {
				// QQ and WeChat values are copied to the clipboard, while the phone value is
				// dialled.
				copyText(init.qq, init.txt_qq);
			} else if (v.getId() == weixinText.getId()) {
				copyText(init.weixin, init.txt_weixin);
			} else if (v.getId() == phoneText.getId()) {
				systemCall(init.phone);
			}
		}

		/**
		 * The toast adds the contact label to the copied notice, so the user sees which value was
		 * taken.
		 */
		void copyText(String text, String type) {
			systemCopy(text);
			Toast.makeText(IndexActivity.this, string("ln4_index_copied") + type,
					Toast.LENGTH_SHORT).show();
		}
	}
}
