/*
 * Hosts the SDK in one vertical LinearLayout: a status TextView on top, then buttons in the order
 * they are added, each calling one SDK entry point whose callbacks write into that status line
 * through show. onCreate registers the user listener, starts init with an AppInfo, forwards
 * onCreate, and only then builds the buttons. Every later lifecycle callback, plus new intents and
 * activity results, is forwarded to the same SDK instance after the superclass call. mSdk is
 * assigned only in onCreate, so every later callback relies on onCreate having run first.
 */
package com.valrovan.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

/** The example game: the host's part only, one button per SDK call, each result in the status line. */
public class GameActivity extends Activity {
	/**
	 * Assigned in onCreate; all lifecycle forwards and button handlers dereference it.
	 */
	private ValroVanSdk mSdk;
	/**
	 * Each callback replaces its text rather than appending, so only the latest result is visible.
	 */
	private TextView mStatus;
	/**
	 * addButton appends to this root, so buttons appear below the status line in the order
	 * onCreate adds them.
	 */
	private LinearLayout mLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLayout = new LinearLayout(this);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mStatus = new TextView(this);
		// Placeholder until an init callback overwrites it; Launcher polls while the text equals
		// "init...", so changing it here means changing that check too.
		mStatus.setText("init...");
		mLayout.addView(mStatus);
		setContentView(mLayout);

		// Registered before init and before any button exists, so the listener is already in place
		// for every SDK call made below.
		CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
			@Override
			public void onLoginSuccess(String account, String unionUid, String loginToken) {
				show("login ok: " + account + " (" + unionUid + ")");
			}

			@Override
			public void onLoginFailure(int code, String message) {
				show("login failed: " + code + " " + message);
			}

			@Override
			public void onLogout() {
				show("logged out");
			}
		});

		mSdk = ValroVanSdk.getInstance(this);
		AppInfo appInfo = new AppInfo();
		appInfo.setAppId("2001");
		appInfo.setAppSeceret("official-app-key");
		// Init reports only into the status line; the buttons are added whatever its outcome, so
		// Login can be pressed before init has finished.
		mSdk.valroVanInit(this, appInfo, new CallbackHandler.OnInitListener() {
			@Override
			public void onSuccess() {
				show("init ok");
			}

			@Override
			public void onFailure(int code, String message) {
				show("init failed: " + code + " " + message);
			}
		});
		// Forwarded here rather than at the top, since mSdk does not exist until getInstance has
		// run.
		mSdk.onCreate(this);

		addButton("Login", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSdk.valroVanLogin(GameActivity.this);
			}
		});
		addButton("Logout", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSdk.valroVanLogout(GameActivity.this);
			}
		});
		addButton("Exit", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both exit paths finish this activity; they differ only in the status text shown
				// before closing.
				mSdk.valroVanExit(GameActivity.this, new CallbackHandler.OnExitListener() {
					@Override
					public void onGameExit() {
						// The game shows its own exit question; this one just closes.
						show("game exit");
						finish();
					}

					@Override
					public void onChannelExit() {
						show("channel exit");
						finish();
					}
				});
			}
		});
		addButton("Role data", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameRoleBean role = new GameRoleBean();
				role.setType("3");
				role.setServer_id("1");
				role.setRoleid("10001");
				role.setRolename("Hero");
				role.setLevel("10");
				role.setBalance("0");
				role.setVip("0");
				role.setPartyname("none");
				// Creation time in whole seconds since the epoch: 1700000000123 ms becomes
				// "1700000000".
				role.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
				mSdk.setRoleData(GameActivity.this, role);
				// Set right after the call, so it reports only that the data was handed over;
				// setRoleData takes no listener here.
				show("role data sent");
			}
		});
		addButton("Charge", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order id takes the current millisecond, e.g. "game-1700000000123"; the
				// strings "1", "Hero" and "10" repeat the values sent by the Role data button.
				mSdk.valroVanCharge(GameActivity.this, "game-" + System.currentTimeMillis(), "60 gems",
						600, "1", "Hero", "10", true, "ext-1", new CallbackHandler.OnChargeListener() {
							@Override
							public void onSuccess(PayResult result) {
								show("paid: " + result.getAmount() + " by " + result.getPayIdentify());
							}

							@Override
							public void onFailure(int code, String message) {
								show("charge failed: " + code + " " + message);
							}
						});
			}
		});
		addButton("Channel", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Synchronous: the returned value is shown at once, with no listener.
				show("channel: " + mSdk.valroVanInvokeMethod(GameActivity.this, "getChannelLabel", ""));
			}
		});
		addButton("Verify mobile", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSdk.valroVanVerifiMobile(GameActivity.this, new CallbackHandler.OnVerifiMobileListener() {
					@Override
					public void onSuccess() {
						show("mobile verified");
					}

					@Override
					public void onFailure(int code, String message) {
						show("mobile not verified: " + code + " " + message);
					}
				});
			}
		});
		addButton("Bind phone", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSdk.valroVanBindPhone(GameActivity.this);
			}
		});
		addButton("Open web", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSdk.valrovanOpenWeb(GameActivity.this, "https://example.com/news");
			}
		});
	}

	/**
	 * Needs mLayout to exist, so it is only called after onCreate has built the layout.
	 */
	private void addButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		mLayout.addView(button);
	}

	/**
	 * Sets a view's text, so it must run on the main thread; the callbacks above call it without
	 * posting.
	 */
	private void show(String text) {
		mStatus.setText(text);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each forward comes after the superclass call, so the SDK sees the activity already in
		// its new state.
		mSdk.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSdk.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSdk.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSdk.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mSdk.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passed on unfiltered, so the SDK receives every result, including ones it did not
		// request.
		mSdk.onActivityResult(requestCode, resultCode, data);
	}
}
