package com.valrovan.official.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.contract.UserBindContract.UserBindPresenter;
import com.valrovan.official.contract.UserBindContract.UserBindView;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.presenter.UserBindPresenterImpl;
import com.valrovan.official.vo.UserBean;

/**
 * Auto login: shows the saved account and logs it in when the countdown ends, unless the
 * player switches account first.
 */
public class AutoLoginActivity extends BaseActivity implements UserBindView,
		AccountSwitchView {

	private TextView accountText;
	TextView timerText;
	View submitLayout;
	UserBean userBean;

	private AutoLoginCountdownTimer timer;
	private UserBindPresenter bindPresenter;
	private AccountSwitchPresenter switchPresenter;
	final TokenLoginPresenter presenter = new TokenLoginPresenter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// built here: AccountManager needs an attached context
		bindPresenter = new UserBindPresenterImpl(this, this);
		switchPresenter = new AccountSwitchPresenterImpl(this, this);
		setContentView(layout("ln4_auto_login"));

		accountText = (TextView) findViewById(id("ln4_auto_login_account_txt"));
		timerText = (TextView) findViewById(id("ln4_auto_login_timer_txt"));
		submitLayout = findViewById(id("ln4_auto_login_submit_layout"));
		submitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchAccount();
			}
		});

		bindPresenter.loadCurrentUser();

		int seconds = GlobalState.initialResult.login_sec;
		timerText.setText(String.valueOf(seconds));
		timer = new AutoLoginCountdownTimer(this, seconds * 1000L, 1000);
		timer.start();
	}

	@Override
	public void onBackPressed() {
		switchAccount();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/** No user to show: log the latest saved account in with its token. */
	void autoLogin() {
		UserBean user = switchPresenter.getLatestUser();
		if (user != null) {
			switchPresenter.autoLogin(user);
		} else {
			switchAccount();
		}
	}

	private void switchAccount() {
		timer.cancel();
		LoginActivity.start(this);
		finish();
	}

	@Override
	public void showCurrentUser(UserBean user) {
		userBean = user;
		accountText.setText(user.getAccount());
	}

	@Override
	public void showBindState(UserBean user) {
		showLoggedInUser(user);
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		checkCert(user);
		finish();
	}

	/** A failed auto login leaves the choice to the login screen. */
	@Override
	public void showError(String message) {
		super.showError(message);
		switchAccount();
	}

	/** Logs the shown user in with the saved token. */
	class TokenLoginPresenter {

		void login() {
			bindPresenter.checkBindNotice();
		}
	}
}
