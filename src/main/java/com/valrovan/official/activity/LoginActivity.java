/*
 * Signs in with an account and password, and lets the user pick or delete saved accounts from a
 * drop-down. The account check box opens and closes a PopupWindow whose ListView is fed by
 * AccountListAdapter from switchPresenter.getAccountList(). Taps on a row reach RecordPresenter,
 * which fills or clears the form. Submit and guest login go to the AccountSwitchPresenter, and its
 * showLoggedInUser callback closes the screen. onCreate prefills the latest saved user; back and
 * the back button return to IndexActivity, and the forget link moves to ForgetPasswordActivity.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchPresenter;
import com.valrovan.official.contract.AccountSwitchContract.AccountSwitchView;
import com.valrovan.official.presenter.AccountSwitchPresenterImpl;
import com.valrovan.official.vo.UserBean;

import java.util.List;

/**
 * Account login, with the list of saved accounts.
 */
public class LoginActivity extends BaseActivity implements AccountSwitchView {

	private ImageButton backButton;
	private View accountLayout;
	private EditText accountEdit;
	private CheckBox accountCheck;
	private EditText passwordEdit;
	private CheckBox showPasswordCheck;
	private Button submitButton;
	private TextView guestText;
	private TextView forgetText;
	/**
	 * Built anew each time the list opens, and kept only so it can be dismissed later.
	 */
	private PopupWindow recordWindow;

	private ClickHandler clickHandler = new ClickHandler();
	private AccountSwitchPresenter switchPresenter;
	/**
	 * Fills or clears the form for saved-account rows; onCreate also uses it to prefill.
	 */
	final RecordPresenter presenter = new RecordPresenter();

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back always opens IndexActivity and finishes, rather than returning to the previous
		// screen.
		clickHandler.goToIndex();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// built here: AccountManager needs an attached context
		switchPresenter = new AccountSwitchPresenterImpl(this, this);
		setContentView(layout("ln4_login"));

		backButton = (ImageButton) findViewById(id("ln4_login_back_ibtn"));
		accountLayout = findViewById(id("ln4_login_account_layout"));
		accountEdit = (EditText) findViewById(id("ln4_login_accout_edt"));
		accountCheck = (CheckBox) findViewById(id("ln4_login_account_chk"));
		passwordEdit = (EditText) findViewById(id("ln4_login_psw_edt"));
		showPasswordCheck = (CheckBox) findViewById(id("ln4_login_psw_chk"));
		submitButton = (Button) findViewById(id("ln4_login_submit_btn"));
		guestText = (TextView) findViewById(id("ln4_login_guest_txt"));
		forgetText = (TextView) findViewById(id("ln4_login_forget_psw_txt"));

		backButton.setOnClickListener(clickHandler);
		accountCheck.setOnCheckedChangeListener(clickHandler);
		showPasswordCheck.setOnCheckedChangeListener(clickHandler);
		submitButton.setOnClickListener(clickHandler);
		guestText.setOnClickListener(clickHandler);
		forgetText.setOnClickListener(clickHandler);

		// The guest link is hidden when the init result turns guest login off, so initialResult
		// must be set before this screen opens.
		if (!GlobalState.initialResult.isGuest) {
			guestText.setVisibility(View.GONE);
		}

		// 默认填入最近登录的账号
		UserBean latest = switchPresenter.getLatestUser();
		// When there is no latest user, the form stays empty.
		if (latest != null) {
			presenter.selectAccount(latest);
		}
	}

	@Override
	public void showLoggedInUser(UserBean user) {
		checkCert(user);
		finish();
	}

	/**
	 * With false, this only dismisses a window that exists. With true, it inflates a fresh list
	 * from the presenter's current accounts, so a deletion shows up the next time the list opens.
	 */
	private void showRecords(boolean show) {
		if (!show) {
			if (recordWindow != null) {
				recordWindow.dismiss();
			}
			return;
		}
		View content = getLayoutInflater().inflate(
				layout("ln4_login_record_window"), null);
		ListView list = (ListView) content
				.findViewById(id("ln4_login_record_list"));
		list.setAdapter(new AccountListAdapter(this, switchPresenter
				.getAccountList()));
		// The window matches the account row's measured width and is opened focusable, so it takes
		// touches while it is shown.
		recordWindow = new PopupWindow(content, accountLayout.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background is set so that touches outside the window can dismiss it, and a transparent
		// colour keeps the layout's own look.
		recordWindow.setBackgroundDrawable(new ColorDrawable(0));
		recordWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Keeps the check box in step with the window, so the next tap opens the list
				// again.
				accountCheck.setChecked(false);
			}
		});
		recordWindow.showAsDropDown(accountLayout);
	}

	/** What the saved-account rows do. */
	class RecordPresenter {

		/**
		 * Loads the saved password as well as the account. Unchecking the box closes an open list
		 * through showRecords(false).
		 */
		void selectAccount(UserBean user) {
			accountEdit.setText(user.getAccount());
			passwordEdit.setText(user.getPassword());
			accountCheck.setChecked(false);
		}

		void removeAccount(String account) {
			switchPresenter.deleteAccount(account);
			// The form is cleared only when the removed account is the one currently typed in.
			if (account.equals(accountEdit.getText().toString())) {
				accountEdit.setText("");
				passwordEdit.setText("");
			}
		}
	}

	/** The rows of the saved-account list. */
	static class AccountListAdapter extends BaseAdapter {

		final LoginActivity activity;
		final List<UserBean> accountList;
		private final AccountItemClickListener itemListener;
		private final AccountRemoveClickListener removeListener;

		/**
		 * One pair of listeners serves every row. Each row's position goes into its view tags, so
		 * the shared listener can find its account.
		 */
		AccountListAdapter(LoginActivity activity, List<UserBean> accountList) {
			this.activity = activity;
			this.accountList = accountList;
			this.itemListener = new AccountItemClickListener(this);
			this.removeListener = new AccountRemoveClickListener(this);
		}

		/**
		 * There is no bounds check here; position must lie between 0 and getCount() - 1.
		 */
		UserBean getAccountItem(int position) {
			return accountList.get(position);
		}

		@Override
		public int getCount() {
			return accountList.size();
		}

		@Override
		public Object getItem(int position) {
			return getAccountItem(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses a recycled row when the list offers one, and inflates a new row only
			// otherwise.
			if (row == null) {
				row = activity.getLayoutInflater().inflate(
						activity.layout("ln4_login_record_row"), parent, false);
			}
			TextView text = (TextView) row.findViewById(activity
					.id("ln4_login_record_txt"));
			View remove = row.findViewById(activity
					.id("ln4_login_record_remove_ibtn"));
			text.setText(getAccountItem(position).getAccount());
			// Tags are rewritten on every bind because a recycled row may have shown another
			// position.
			text.setTag(position);
			remove.setTag(position);
			text.setOnClickListener(itemListener);
			remove.setOnClickListener(removeListener);
			return row;
		}
	}

	private class ClickHandler implements View.OnClickListener,
			CompoundButton.OnCheckedChangeListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == backButton.getId()) {
				goToIndex();
			} else if (v.getId() == submitButton.getId()) {
				UserBean user = new UserBean();
				user.setAccount(accountEdit.getText().toString());
				user.setPassword(passwordEdit.getText().toString());
				// Builds the same user shape as ForgetPasswordActivity's login after a reset.
				user.setType(11);
				switchPresenter.loginWithAccount(user);
			} else if (v.getId() == guestText.getId()) {
				// The screen closes only when the presenter calls showLoggedInUser.
				switchPresenter.loginAsGuest();
			} else if (v.getId() == forgetText.getId()) {
				ForgetPasswordActivity.start(LoginActivity.this);
				finish();
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean checked) {
			// Checking the account box opens the saved list, and unchecking it closes the list.
			if (btn.getId() == accountCheck.getId()) {
				showRecords(checked);
			} else if (btn.getId() == showPasswordCheck.getId()) {
				passwordEdit
						.setTransformationMethod(checked ? HideReturnsTransformationMethod
								.getInstance() : PasswordTransformationMethod
								.getInstance());
			}
		}

		void goToIndex() {
			IndexActivity.start(LoginActivity.this);
			finish();
		}
	}
}
