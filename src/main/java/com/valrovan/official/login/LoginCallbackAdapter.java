/*
 * Adapts a login reply to the caller's UserBean callback. onStart and onFailure pass straight
 * through. onSuccess builds the UserBean, records it in GlobalState, clears the is_logout flag and
 * saves it through the AccountManager's userStore. It then either reports success at once or, when
 * certification is due at login, shows the certification screen and leaves reporting to
 * CertCloseCallback.
 */
package com.valrovan.official.login;

import android.content.Context;

import com.valrovan.official.activity.CertWebviewActivity;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.exception.BaseException;
import com.valrovan.official.util.AutoLoginPrefs;
import com.valrovan.official.util.Base64Util;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;

class LoginCallbackAdapter implements ApiCallback<LoginResponse> {

	final AccountManager accountManager;

	final ApiCallback apiCallback;

	final int loginType;

	final Context context;

	LoginCallbackAdapter(AccountManager accountManager, ApiCallback apiCallback, int loginType, Context context) {
		this.accountManager = accountManager;
		this.apiCallback = apiCallback;
		this.loginType = loginType;
		this.context = context;
	}

	@Override
	public void onStart() {
		if (apiCallback != null) {
			apiCallback.onStart();
		}
	}

	@Override
	public void onSuccess(LoginResponse response) {
		UserBean userBean = new UserBean();
		userBean.setAccount(response.data.getAccount());
		userBean.setLogin_token(response.data.getToken());
		userBean.setUnion_uid(response.data.getUid());
		userBean.setType(loginType);
		// A failed decode is only printed, and the login goes on with no password set on the bean.
		try {
			userBean.setPassword(Base64Util.decode(response.data.getPasswd()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the exact string "1" counts as true; null or any other value gives false.
		userBean.setBind("1".equals(response.data.getIs_bind()));
		userBean.setGuest("1".equals(response.data.getIs_guest()));

		GlobalState.loggedIn = true;
		GlobalState.currentUser = userBean;
		GlobalState.certResult = CertResult.parseResult(response.data.getCert_type(),response.data.getCert_url(),response.data.getIs_force_cert());

		AutoLoginPrefs prefs = new AutoLoginPrefs(context, "autologin");
		prefs.putBoolean("is_logout", false);
		accountManager.userStore.saveAccount(userBean);

		// The account is already saved and GlobalState already set before the certification screen
		// opens, so the callback fired on close sees a finished login.
		if (GlobalState.certResult.getTime() == CertResult.TIME_LOGIN){
			CertResult.setCertCallback( new CertCloseCallback(this, userBean));
			CertWebviewActivity.showCertUI(context,
					GlobalState.certResult.getTime(),
					GlobalState.certResult.getUrl(),
					GlobalState.certResult.isForce());
		} else {
			if(apiCallback != null){
				apiCallback.onSuccess(userBean);
			}
		}
	}

	@Override
	public void onFailure(BaseException e) {
		if (apiCallback != null) {
			apiCallback.onFailure(e);
		}
	}
}
