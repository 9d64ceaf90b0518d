/*
 * Entry point for account operations. It sends registration, login, SMS code, password reset and
 * phone-binding requests through OkHttpAsyncTask, checks input formats locally, and reads or
 * removes accounts held in a persisted AccountDao. Every request method except queryIsBindMobile
 * first calls checkInitialized, which reports a ConfigException to the callback and stops when
 * GlobalState is not initialized. Login requests go through LoginTask, whose LoginCallbackAdapter
 * turns the LoginResponse into a UserBean, updates GlobalState and saves the account, so
 * getAutoLoginUser and getAllUsers see it later. The is_logout flag in the "autologin" preferences
 * is set by logout and cleared by each successful login, and it decides whether the last saved
 * account may auto-login.
 */
package com.valrovan.official.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.valrovan.official.account.AccountDao;
import com.valrovan.official.account.SpAccountDao;
import com.valrovan.official.account.SqliteAccountDao;
import com.valrovan.official.callback.ApiCallback;
import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.IsBindMobileResponse;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.exception.ConfigException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.util.AutoLoginPrefs;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 账号管理类
 */
public class AccountManager {

	// 单例对象
	private static AccountManager instance = null;

	// 账号数据存储对象(持久化存储)
	AccountDao userStore;

	/**
	 * Picks the storage once per instance: SqliteAccountDao when BuildChecker reports support and
	 * its getInstance does not throw, otherwise SpAccountDao.
	 */
	private AccountManager(Context context) {
		if(BuildChecker.supportsSqlite()){
			try {
				userStore = SqliteAccountDao.getInstance(context);
			} catch (Exception e) {
				userStore = SpAccountDao.getInstance(context);
			}
		} else {
			userStore = SpAccountDao.getInstance(context);
		}
	}

	/**
	 * 获取单例对象
	 * @param context
	 * @return
	 */
	public static synchronized AccountManager getInstance(Context context) {

		// Creation is lazy and synchronized, so only the Context from the first call reaches the
		// constructor and contexts passed later are ignored.
		if (instance == null) {
			instance = new AccountManager(context);
		}

		return instance;
	}

	/**
	 * 注册本地游戏账号
	 * @param context
	 * @param username
	 * @param password
	 * @param apiCallback
	 */
	public void registerByAccount(Context context, String username, String password, ApiCallback<BaseResponse> apiCallback) {
		// Each plain request method follows this shape: it does nothing more when not initialized,
		// otherwise it runs a cancelable task that parses the reply as BaseResponse and hands it
		// to apiCallback.
		if(checkInitialized(apiCallback)){
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createAccountRegRequest(context, username, password));
		}
	}

	/**
	 * 注册邮箱账号
	 * @param context
	 * @param email
	 * @param password
	 * @param apiCallback
	 */
	@Deprecated
	public void registerByEmail(Context context, String email, String password, ApiCallback<BaseResponse> apiCallback) {
		if(checkInitialized(apiCallback)){
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createEmailRegRequest(context, email, password));
		}
	}

	/**
	 * 注册手机账号
	 * @param context
	 * @param mobile
	 * @param password
	 * @param authCode
	 * @param apiCallback
	 */
	public void registerByMobile(Context context, String mobile, String password, String authCode, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)){
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createMobileRegRequest(context, mobile, password, authCode));
		}
	}

	/**
	 * 重置密码
	 * @param context
	 * @param mobile
	 * @param pwd
	 * @param authCode
	 * @param apiCallback
	 */
	public void resetPassword(Context context, String mobile, String pwd, String authCode, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)){
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createForgotPwdRequest(context, mobile, pwd, authCode));
		}
	}

	/**
	 * 自动登陆
	 * @param context
	 * @param userBean
	 * @param apiCallback
	 * @return
	 */
	public UserBean autoLogin(Context context, UserBean userBean, ApiCallback<UserBean> apiCallback){
		// Only the stored login token is sent, and LoginTask reuses the bean's own type so the
		// saved account keeps its login type; userBean must not be null. Returns the same bean
		// when the request is sent and null when the initialization check fails.
		if(checkInitialized(apiCallback)) {
			LoginTask task = new LoginTask(userBean.getType(), apiCallback, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createAutoLoginRequest(userBean.getLogin_token()));
		} else {
			userBean = null;
		}
		return userBean;
	}

	/**
	 * 游客登陆
	 * @param context
	 * @param apiCallback
	 */
	public void guestLogin(Context context, ApiCallback<UserBean> apiCallback){
		if(checkInitialized(apiCallback)) {
			// Guest login passes the fixed type code 12 and account login passes 11, and
			// LoginCallbackAdapter stores that code on the resulting UserBean.
			LoginTask task = new LoginTask(12, apiCallback, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createGuestLoginRequest());
		}
	}

	/**
	 * 账号/邮箱登陆
	 * @param context
	 * @param userBean
	 * @param apiCallback
	 */
	public void login(Context context, UserBean userBean, ApiCallback<UserBean> apiCallback){
		if(checkInitialized(apiCallback)) {
			LoginTask task = new LoginTask(11, apiCallback, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createLoginRequest(userBean.getAccount(), userBean.getPassword()));
		}
	}

	/**
	 * 账号绑定手机
	 * @param context
	 * @param mobile
	 * @param authCode
	 * @param apiCallback
	 */
	public void bindPhone(Context context, String mobile, String authCode, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)) {
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			// Requires GlobalState.currentUser to be set, because its login token identifies the
			// account being bound; with no current user this line throws NullPointerException.
			task.execute(NetMsgHandler.createBindPhoneNoRequest(mobile, authCode, GlobalState.currentUser.getLogin_token()));
		}
	}

	/**
	 * 发送注册短信验证码
	 * @param context
	 * @param mobile
	 * @param apiCallback
	 */
	public void sendRegisterSms(Context context, String mobile, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)) {
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			// The SMS methods differ only in the last argument: sendRegisterSms passes "1",
			// sendResetSms "2", sendVerifySms "3" and sendBindSms "4".
			task.execute(NetMsgHandler.createSendSmsRequest(context, mobile, "1"));
		}
	}

	/**
	 * 发送重置密码短信验证码
	 * @param context
	 * @param mobile
	 * @param apiCallback
	 */
	public void sendResetSms(Context context, String mobile, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)) {
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createSendSmsRequest(context, mobile, "2"));
		}
	}

	/**
	 * 发送绑定手机短信验证码
	 * @param context
	 * @param mobile
	 * @param apiCallback
	 */
	public void sendBindSms(Context context, String mobile, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)) {
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createSendSmsRequest(context, mobile, "4"));
		}
	}

	/**
	 * 获取允许自动登陆的用户
	 * @param context
	 * @return
	 */
	public UserBean getAutoLoginUser(Context context){
		UserBean latest = null;
		// Before initialization this returns null without reading the store.
		if (GlobalState.state == GlobalState.stateInitialized) {
			latest = userStore.getLastAccount();
			if(latest != null) {
				String token = latest.getLogin_token();
				// A missing or blank token, or an is_logout flag left true by logout, rules the
				// account out; for example, a saved account whose token is "  " yields null.
				if( token == null || "".equals(token.trim()) ||
						new AutoLoginPrefs(context, "autologin").getBoolean("is_logout", false)) {
					latest = null;
				}
			}
		}

		return latest;
	}

	/**
	 * 判断当前账号是否可以自动登陆
	 * @param context
	 * @return
	 */
	public boolean canAutoLogin(Context context){
		// All four conditions must hold: initialization has finished, the init result allows
		// auto-login and has isGuest set, and getAutoLoginUser finds a usable account. Evaluation
		// short-circuits, so initialResult is read only after isInitialized returns true.
		return GlobalState.isInitialized() &&
				GlobalState.initialResult.is_autologin &&
				GlobalState.initialResult.isGuest &&
				getAutoLoginUser(context) != null;
	}

	/**
	 * 发送实名验证码
	 * @param context
	 * @param mobile
	 * @param apiCallback
	 */
	public void sendVerifySms(Context context, String mobile, ApiCallback<BaseResponse> apiCallback){
		if(checkInitialized(apiCallback)) {
			OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<BaseResponse>(apiCallback, BaseResponse.class, context);
			task.setCancelAble(true);
			task.execute(NetMsgHandler.createSendSmsRequest(context, mobile, "3"));
		}
	}

	/**
	 * 获取所有保存的账号
	 * @return
	 */
	public List<UserBean> getAllUsers() {
		// Never returns null, because a null list from the store becomes an empty list.
		List<UserBean> users = userStore.listAccounts();
		return users == null ? new ArrayList<UserBean>() : users;
	}

	/**
	 * 移除账号
	 * @param username
	 * @return
	 */
	public boolean removeUser(String username) {
		return userStore.removeAccount(username);
	}

	/**
	 * 退出登陆
	 * @param context
	 * @param userBean
	 * @return
	 */
	public boolean logout(Context context, UserBean userBean){
		// Session state and the float window change only when initialized, but the is_logout flag
		// is written in every case, so getAutoLoginUser returns null until a login succeeds again.
		// The result is always true.
		if (GlobalState.isInitialized()) {
			GlobalState.loggedIn = false;
			GlobalState.currentUser = null;
			FloatWindowManager.getInstance(context).hide();
		}
		AutoLoginPrefs prefs = new AutoLoginPrefs(context, "autologin");
		prefs.putBoolean("is_logout", true);

		return true;
	}

	/**
	 * 获取最近登陆的用户
	 * @param context
	 * @return
	 */
	public UserBean getLatestUser(Context context){
		List<UserBean> users = getAllUsers();
		// Returns the first element of the store's list, or null when no account is stored.
		return users != null && users.size() > 0 ? users.get(0) : null;
	}

	/**
	 * 获取账号的备份
	 * @return
	 */
	@Deprecated
	public List<UserBean> copyUsers(){
		// Builds a new list that holds the same UserBean references, so adding to or removing from
		// the copy leaves the store's list alone while the beans themselves are shared.
		List<UserBean> copy = new ArrayList<UserBean>();
		List<UserBean> users = userStore.listAccounts();
		if (users != null) {
			for (int i = 0; i < users.size(); i++) {
				copy.add(users.get(i));
			}
		}

		return copy;
	}

	/**
	 * 判断账号是否绑定手机
	 * @param context
	 * @param login_token
	 * @param apiCallback
	 */
	public void queryIsBindMobile(Context context, String login_token, ApiCallback<IsBindMobileResponse> apiCallback){
		// Unlike the other request methods, this skips checkInitialized and does not call
		// setCancelAble.
		OkHttpAsyncTask<IsBindMobileResponse> task = new OkHttpAsyncTask<IsBindMobileResponse>(apiCallback, IsBindMobileResponse.class, context);
		task.execute(NetMsgHandler.createQueryIsBindRequest(login_token));
	}

	/**
	 * 验证用户名(账号、邮箱、手机号)密码格式是否有效
	 * @param username
	 * @param password
	 * @return
	 */
	public List<Pair<Boolean,String>>  validateAccount(String username, String password) {
		// Always holds two entries, the username result first and the password result second; each
		// Pair is (valid, message).
		List<Pair<Boolean,String>> result = new ArrayList<Pair<Boolean, String>>();
		result.add(validateUsername(username));
		result.add(validatePassword(password));
		return result;
	}

	/**
	 * 验证用户名格式是否有效
	 * @param username
	 * @return
	 */
	private Pair<Boolean,String> validateUsername(String username) {
		boolean valid = true;
		String msg = null;

		// The lowercased name must be at least six letters or digits, so "Ab12" fails as too short
		// and "user_1" fails on the underscore. A name that passes is then limited to 20
		// characters: the 23-character "abc12345678901234567890" gets the overlong message, and a
		// valid name keeps a null message.
		if(TextUtils.isEmpty(username) || !username.toLowerCase(Locale.getDefault()).matches("[a-z0-9][a-z0-9]{5,}")){
			msg = Constants.StringResources.accountFormatMsg;
			valid = false;
		} else if(TextUtils.isEmpty(username) || username.length() > 20){
			msg = Constants.StringResources.accountOverlongMsg;
			valid = false;
		}

		return new Pair<Boolean, String>(valid,msg);
	}

	/**
	 * 验证密码格式是否有效
	 * @param password
	 * @return
	 */
	public Pair<Boolean,String> validatePassword(String password) {
		boolean valid = true;
		String msg = null;

		// Length must be 6 to 32 inclusive and is checked first, so null and "abc12" get the
		// format message. A password of valid length is still rejected when any character falls in
		// the range U+4E00 to U+9FA5.
		if(password == null || (password.length() < 6 || password.length() > 32)) {
			msg = Constants.StringResources.passwordFormatMsg;
			valid = false;
		} else {
			if(containsChinese(password)){
				msg = Constants.StringResources.passwordInvalidMsg;
				valid = false;
			}
		}
		return new Pair<Boolean, String>(valid, msg);
	}

	/**
	 * 判断密码是否包含中文
	 * @param password
	 * @return
	 */
	private boolean containsChinese(String password){
		// Null, empty or whitespace-only input returns false. Otherwise each char is matched on
		// its own against the single-character range pattern, returning at the first hit.
		if(password != null && !"".equals(password.trim())){
			char[] chars = password.toCharArray();
			String pattern = "[\u4E00-\u9FA5]";
			for(int i=0; i<chars.length; i++) {
				if(Pattern.matches(pattern, String.valueOf(chars[i]))) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 验证昵称格式是否有效
	 * @param nickname
	 * @return
	 */
	public Pair<Boolean,String> validateNickname(String nickname){
		// Accepts any input, null included, and always returns true with the OK message.
		return new Pair<Boolean, String>(true, Constants.StringResources.checkOkMsg);
	}

	/**
	 * 验证短信验证码格式是否有效
	 * @param smsCode
	 * @return
	 */
	public Pair<Boolean,String> validateSmsCode(String smsCode){
		Pair<Boolean,String> result;
		String msg;

		// Only the length is checked: exactly six characters of any kind pass, so "12a45b" passes
		// and "12345" fails.
		if(smsCode == null || smsCode.length() != 6){
			msg = Constants.StringResources.authCodeInvalidMsg;
			result = new Pair<Boolean, String>(false, msg);
		} else {
			msg = Constants.StringResources.checkOkMsg;
			result = new Pair<Boolean,String>(true, msg);
		}

		return result;
	}

	/**
	 * 验证邮箱格式是否有效
	 * @param email
	 * @return
	 */
	public Pair<Boolean,String> validateEmail(String email) {
		Pair<Boolean,String> result = null;
		String msg = null;

		// TextUtils.isEmpty treats both null and "" as empty, which gives the empty message
		// instead of a format error.
		if(TextUtils.isEmpty(email)){
			msg = Constants.StringResources.emailEmptyMsg;
			result = new Pair<Boolean, String>(false, msg);
		} else {
			Pattern emailPatter = Pattern
					.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

			Matcher matcher = emailPatter.matcher(email);
			if (matcher.matches()) {
				msg = Constants.StringResources.checkOkMsg;
				result = new Pair<Boolean, String>(true, msg);
			} else {
				msg = Constants.StringResources.emailInvalidMsg;
				result = new Pair<Boolean, String>(false, msg);
			}
		}

		return result;
	}

	/**
	 * 判断是否初始化成功
	 * @param apiCallback
	 * @return
	 */
	private boolean checkInitialized(ApiCallback<?> apiCallback){
		boolean ok = true;
		// The code -104 is passed unchanged to ConfigException. A null callback is allowed, and
		// then the caller only sees false.
		if (GlobalState.state != GlobalState.stateInitialized) {
			ok = false;
			if (apiCallback != null) {
				apiCallback.onFailure(new ConfigException(-104));
			}
		}

		return ok;
	}

	/**
	 * 登陆AsyncTask封装
	 */
	private class LoginTask extends OkHttpAsyncTask<LoginResponse>{

		/**
		 * Wraps the caller's UserBean callback in LoginCallbackAdapter. The raw LoginResponse is
		 * parsed here, but the adapter converts it, stores it and publishes it before apiCallback
		 * sees anything. As an inner class, LoginTask passes the enclosing AccountManager, whose
		 * userStore the adapter saves into.
		 */
		public LoginTask(int loginType, ApiCallback<UserBean> apiCallback, Context context){
			super(new LoginCallbackAdapter(AccountManager.this, apiCallback, loginType, context), LoginResponse.class, context);
		}
	}
}
