/*
 * Game-facing entry point of the SDK. The constructor loads channel and version properties from
 * assets into GlobalState and decides, through the static repackaged flag, whether a third-party
 * platform exists beside the built-in one. Calls then go either to the built-in platform alone or,
 * when repackaged, to a platform chosen by the server InitResult's login and pay switches;
 * lifecycle events go to both platforms and to AssistPlatformManager. The constructor must run
 * first, and when repackaged an InitResult must exist before login, pay or role data do real work;
 * login starts that init itself when it is missing.
 */
package com.valrovan.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.activity.FloatWebViewActivity;
import com.valrovan.activity.FusionNoticeDialogActivity;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.sdk.common.BaseSdkPlatform;
import com.valrovan.sdk.common.Callback;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants.LocalizedStrings;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.OrderResponse;
import com.valrovan.sdk.dto.RediretUrlResponse;
import com.valrovan.sdk.exception.ValroVanBaseException;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.platform.PlatformCreater;
import com.valrovan.sdk.update.AssistPlatformManager;
import com.valrovan.sdk.update.CountdownTask;
import com.valrovan.sdk.update.InitManager;
import com.valrovan.sdk.update.OrderRequester;
import com.valrovan.sdk.update.ReportManager;
import com.valrovan.sdk.update.UpdateManager;
import com.valrovan.sdk.util.StringUtil;
import com.valrovan.sdk.util.log.DebugLog;
import com.valrovan.sdk.util.log.LnLog;
import com.valrovan.sdk.vo.AppInfo;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.InitResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class SdkManager {
	private static final String TAG = "ValroVanSdk";
	/**
	 * Static, so isRepackaged() reads it without an instance. It is true only if both
	 * channel.properties and ln_version.properties load; if the second fails, keys from the first
	 * stay loaded but this stays false.
	 */
	private static boolean repackaged = false;
	/**
	 * Last role passed to setRoleData, kept even when that call then fails for lack of an
	 * InitResult; pay reads its role id, or uses an empty string while it is null.
	 */
	private GameRoleBean roleData;
	/**
	 * Shared configuration: filled from the asset files in the constructor, handed to every
	 * platform init and to AssistPlatformManager.dispatchInit, and, in the non-repackaged init,
	 * overwritten with the game's app id and key.
	 */
	Properties properties = new Properties();
	/**
	 * Created only when repackaged and left null otherwise; every use in this class sits behind a
	 * repackaged check, either directly or because the calling path starts from one.
	 */
	BaseSdkPlatform thirdPartyPlatform;
	BaseSdkPlatform valrovanPlatform;
	/**
	 * Readiness flags that login checks; InitCallback sets them to true for a platform it decides
	 * not to start, so login does not wait for that platform.
	 */
	volatile boolean thirdInitialized = false;
	volatile boolean valrovanInitialized = false;
	/**
	 * Start true, so login waits for both platforms; InitCallback clears one when InitResult makes
	 * that platform unnecessary for login.
	 */
	private volatile boolean thirdLoginRequired = true;
	private volatile boolean valrovanLoginRequired = true;
	/**
	 * Server id from the latest non-null role data; pay prefers it over its own serverNo argument
	 * unless it is blank.
	 */
	private String serverId = "";

	public SdkManager(Activity activity) {
		AssistPlatformManager.getInstance(activity);
		GlobalState.currentActivity = activity;
		try {
			// Both files must load for repackaged to turn true; keys in the second file override
			// same-named keys from the first.
			InputStream open = activity.getAssets().open("channel.properties");
			properties.load(open);
			open.close();
			open = activity.getAssets().open("ln_version.properties");
			properties.load(open);
			open.close();
			repackaged = true;
		} catch (IOException e) {
			e.printStackTrace();
			repackaged = false;
		}

		// A patch version other than empty or "base" loads the patch's ln_version.properties over
		// the values read above; if that fails, the error is printed and the asset values stay.
		String patchDir = LnPatchContext.getVersion();
		if (!("".equals(patchDir))&& !"base".equals(patchDir)) {
			try {
				InputStream open = LnPatchContext.getResources(activity).getAssets().open("ln_version.properties");
				properties.load(open);
				open.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		// ln_fusion_ver passes through ConfigReader with the current property value as its
		// fallback, before GlobalState.sdkVersion copies it below.
		properties.put("ln_fusion_ver",ConfigReader.getConfigOrDefault(activity, properties.getProperty("ln_fusion_ver", "")));
		// Each getProperty default applies when a key is absent from every loaded file; for
		// example, a missing ln_channel gives the channel "valrovan".
		GlobalState.host = properties.getProperty("ln_host", "cn");
		GlobalState.language = properties.getProperty("ln_lang", "");
		GlobalState.channel = properties.getProperty("ln_channel", "valrovan");
		GlobalState.source = properties.getProperty("ln_source", "");
		GlobalState.appSecret = properties.getProperty("ln_fusion_appkey", "");
		GlobalState.appId = properties.getProperty("ln_fusion_appid", "");
		GlobalState.sdkVersion = properties.getProperty("ln_fusion_ver", "");
		GlobalState.adVersion = properties.getProperty("ln_fusion_ad_ver", "");
		GlobalState.gameVersion = properties.getProperty("ln_ver_game", "");
		GlobalState.fusionVersion = properties.getProperty("ln_ver_fusion", "");
		GlobalState.officialVersion = properties.getProperty("ln_ver_official", "");
		GlobalState.pushVersion = properties.getProperty("ln_ver_push", "");
		GlobalState.channelVersion = properties.getProperty("ln_ver_channel", "");
		// The %s%s format joins date and time with nothing between them; patchTime is trimmed,
		// packageTime is not.
		GlobalState.packageTime = String.format("%s%s", new Object[]{properties.getProperty("ln_ver_package_date", ""), properties.getProperty("ln_ver_package_time", "")});
		GlobalState.patchTime = String.format("%s%s", new Object[]{properties.getProperty("ln_ver_patch_date", ""), properties.getProperty("ln_ver_patch_time", "")}).trim();
		GlobalState.sourceMd5 = properties.getProperty("ln_source_md5", "");
		LocalizedStrings.loadStrings();
		// The built-in platform always exists; the third-party platform exists only when both
		// asset files loaded.
		valrovanPlatform = PlatformCreater.createDefaultPlatform();
		if(repackaged) {
			thirdPartyPlatform = PlatformCreater.createPlatform();
		}
	}
	
	public static boolean isRepackaged(){
		return repackaged;
	}

	public void init(Activity activity, final AppInfo appInfo, CallbackHandler.OnInitListener initListener) {
		LnLog.print(TAG, "valroVanInit");
		GlobalState.currentActivity = activity;
		// When repackaged, InitManager fetches the server InitResult and InitCallback starts the
		// platforms from it; otherwise the built-in platform starts at once with the game's app id
		// and key, and the game's listener gets its result directly.
		if (repackaged) {
			InitManager.getInstance(activity).init(activity, new InitCallback(activity, initListener));
		} else {
			properties.put("ln_appid",appInfo.getAppId());
			properties.put("ln_appkey", appInfo.getAppSeceret());
			// On the non-repackaged path this overwrites the value the constructor stored, so the
			// platform init sees an empty fusion version.
			properties.put("ln_fusion_ver", "");
			valrovanPlatform.init(activity, properties, initListener);
		}
		// Runs on both paths, with the properties as changed above.
		AssistPlatformManager.getInstance(activity).dispatchInit(activity, properties);
	}

	private void initWithLoadingUi(Activity activity, final AppInfo appInfo, CallbackHandler.OnInitListener initListener) {
		LnLog.print(TAG, "valroVanInitWithLoadingUi");
		// Only login calls this, and only after it sees repackaged true, so the null appInfo it
		// passes never reaches the branch that reads it; unlike init, this method does not update
		// currentActivity.
		if (repackaged) {
			InitManager.getInstance(activity).initWithToast(activity, new InitCallback(activity, initListener));
		} else {
			properties.put("ln_appid",appInfo.getAppId());
			properties.put("ln_appkey", appInfo.getAppSeceret());
			properties.put("ln_fusion_ver", "");
			valrovanPlatform.init(activity, properties, initListener);
		}
		AssistPlatformManager.getInstance(activity).dispatchInit(activity, properties);
	}

	public void onCreate(Activity activity) {
		// The lifecycle methods below share one order: the built-in platform first, then the
		// third-party one when repackaged, then AssistPlatformManager.
		if (repackaged) {
			valrovanPlatform.onCreate(activity);
			thirdPartyPlatform.onCreate(activity);
		} else {
			valrovanPlatform.onCreate(activity);
		}
		AssistPlatformManager.getInstance(activity).dispatchCreate(activity);
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		GlobalState.registerBatteryReceiver(activity);
		InitManager.getInstance(activity).activate(activity);
	}

	public void onStop(Activity activity) {
		if (repackaged) {
			valrovanPlatform.onStop(activity);
			thirdPartyPlatform.onStop(activity);
		} else {
			valrovanPlatform.onStop(activity);
		}
		// Stops all running OkHttpAsyncTask requests, such as the redirect request from openUrl;
		// the countdown pauses here and resumes in onStart.
		OkHttpAsyncTask.stopAllHttpTask();
		CountdownTask.pause();
		AssistPlatformManager.getInstance(activity).dispatchStop(activity);
	}

	public void onDestroy(Activity activity) {
		// Cleared first, so bindPhone stops until unionUid is set again; the countdown is stopped
		// rather than paused, and the assist platforms get both destroy and exit.
		GlobalState.unionUid = null;
		if (repackaged) {
			this.valrovanPlatform.onDestroy(activity);
			this.thirdPartyPlatform.onDestroy(activity);
		} else {
			this.valrovanPlatform.onDestroy(activity);
		}
		CountdownTask.stop();
		AssistPlatformManager.getInstance(activity).dispatchDestroy(activity);
		AssistPlatformManager.getInstance(activity).dispatchExit(activity);
		GlobalState.unregisterBatteryReceiver(activity);
	}

	public void onResume(Activity activity) {
		if (repackaged) {
			valrovanPlatform.onResume(activity);
			thirdPartyPlatform.onResume(activity);
		} else {
			valrovanPlatform.onResume(activity);
		}
		AssistPlatformManager.getInstance(activity).dispatchResume(activity);
	}

	public void onPause(Activity activity) {
		if (repackaged) {
			valrovanPlatform.onPause(activity);
			thirdPartyPlatform.onPause(activity);
		} else {
			valrovanPlatform.onPause(activity);
		}
		AssistPlatformManager.getInstance(activity).dispatchPause(activity);
	}

	public void onStart(Activity activity) {
		if (repackaged) {
			valrovanPlatform.onStart(activity);
			thirdPartyPlatform.onStart(activity);
		} else {
			valrovanPlatform.onStart(activity);
		}
		CountdownTask.resume();
		AssistPlatformManager.getInstance(activity).dispatchStart(activity);
	}

	public void onRestart(Activity activity) {
		if (repackaged) {
			valrovanPlatform.onRestart(activity);
			thirdPartyPlatform.onRestart(activity);
		} else {
			valrovanPlatform.onRestart(activity);
		}
		AssistPlatformManager.getInstance(activity).dispatchRestart(activity);
	}

	public void onNewIntent(Intent data) {
		if (repackaged) {
			valrovanPlatform.onNewIntent(data);
			thirdPartyPlatform.onNewIntent(data);
		} else {
			valrovanPlatform.onNewIntent(data);
		}
		// This method has no activity parameter, so the assist manager is looked up with the
		// activity that the constructor or init stored in GlobalState.
		AssistPlatformManager.getInstance(GlobalState.currentActivity).dispatchNewIntent(data);

	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (repackaged) {
			valrovanPlatform.onActivityResult(requestCode, resultCode, data);
			thirdPartyPlatform.onActivityResult(requestCode, resultCode, data);
		} else {
			valrovanPlatform.onActivityResult(requestCode, resultCode, data);
		}
		AssistPlatformManager.getInstance(GlobalState.currentActivity).dispatchActivityResult(requestCode, resultCode, data);

	}
	
	 /**
	  * Receives the server InitResult in the repackaged case and starts only the platforms it
	  * needs. It holds its own pair of readiness flags beside the manager's, sets both pairs for a
	  * platform it skips, and is passed to the platform init listeners.
	  */
	 class InitCallback implements Callback<InitResult> {
		final SdkManager owner = SdkManager.this;
		Activity activity;
		CallbackHandler.OnInitListener initListener;
		volatile boolean thirdInitialized = false;
		volatile boolean valrovanInitialized = false;
		int initCode;
		String initMessage;

		public InitCallback(Activity activity, CallbackHandler.OnInitListener initListener) {
			this.activity = activity;
			this.initListener = initListener;
		}

		/**
		 * Worked cases for the login and pay switches: both off starts only the built-in platform
		 * and marks the third-party one as done; both on starts only the third-party platform and
		 * marks the built-in one as done; one on starts both, and login then waits for both.
		 */
		@Override
		public void onSuccess(final InitResult initResult) {
			// The own platform is initialized unless the third party handles both login and pay
			if (!initResult.isOpenLogin() || !initResult.isOpenPay()) {
				// With neither login nor pay open, the third platform is not started: its flags
				// are set here, so the listener and login() do not wait for it.
				if (!initResult.isOpenLogin() && !initResult.isOpenPay()) {
					SdkManager.this.thirdInitialized = true;
					thirdInitialized = true;
					thirdLoginRequired = false;
				}
				valrovanPlatform.init(activity, properties, new PayInitFlagListener(this));
			}
			
			// The third party platform is initialized when it handles login or pay
			if (initResult.isOpenLogin() || initResult.isOpenPay()) {
				if (initResult.isOpenLogin() && initResult.isOpenPay()) {
					SdkManager.this.valrovanInitialized = true;
					valrovanInitialized = true;
					valrovanLoginRequired = false;
				}
				thirdPartyPlatform.init(activity, properties, new PayInitSuccessListener(this));
			}
		}

		@Override
		public void onFailure(ValroVanBaseException e) {
			if (initListener != null) {
				initListener.onFailure(e.getErrorCode(), e.getMessage());
			}
		}

		@Override
		public void onCancel() {
			// the game's onStop cancelled the request: tell the game, so it can init again
			if (initListener != null) {
				initListener.onFailure(-102, LocalizedStrings.httpCancelMsg);
			}
		}
		
	}
	
	public void login(final Activity activity) {
		LnLog.print(TAG, "valroVanLogin");
		// Ready means an InitResult exists and each platform that login needs is initialized; a
		// non-repackaged build always counts as ready. Example: with login and pay both open,
		// valrovanLoginRequired is false, so only thirdInitialized must be true.
		if ((GlobalState.hasInitResult() && (!thirdLoginRequired || thirdInitialized)
				&& (!valrovanLoginRequired || valrovanInitialized)) || !repackaged) {
			if (repackaged) {
				// Login continues only when promptUpdateIfNeeded returns true.
				if (UpdateManager.getInstance().promptUpdateIfNeeded(activity)) {
					loginWithNotice(activity);
				}
			} else {
				valrovanPlatform.login(activity);
			}
		} else {
			// When not ready, init runs again with a loading UI, and LoginInitListener calls login
			// again once it succeeds, so this check repeats rather than being skipped.
			initWithLoadingUi(activity, null, new LoginInitListener(this, activity));
		}
	}

	private void loginWithNotice(Activity activity) {
		// A non-empty notice delays login until the dialog closes; NoticeCloseListener then picks
		// the platform by the same isOpenLogin rule as the else branch.
		if (!StringUtil.isEmpty(GlobalState.initResult.getLoginNotice())) {
			FusionNoticeDialogActivity.showNoticeDialog(activity, LocalizedStrings.globalNotice, GlobalState.initResult.getLoginNotice(),
					new NoticeCloseListener(this, activity));
		} else {
			if (GlobalState.initResult.isOpenLogin()) {
				thirdPartyPlatform.login(activity);
			} else {
				valrovanPlatform.login(activity);
			}
		}
	}
	
	public void logout(Activity activity) {
		LnLog.print(TAG, "valroVanLogout");
		// When repackaged without an InitResult this does nothing at all, not even clearing
		// unionUid; otherwise the platform that owns login logs out, which is the third-party one
		// only when repackaged and isOpenLogin.
		if (!repackaged || GlobalState.hasInitResult()) {
			if (repackaged && GlobalState.initResult.isOpenLogin()) {
				thirdPartyPlatform.logout(activity);
			} else {
				valrovanPlatform.logout(activity);
			}
			GlobalState.unionUid = null;
			// Stops the countdown that setRoleData started for type "3" role events.
			CountdownTask.stop();
		}
	}

	public void setRoleData(Context context, final GameRoleBean data) {
		LnLog.print(TAG, "setRoleData, type = " + data.getType());
		if (data != null) {
			serverId = data.getServer_id();
		}
		// roleData and serverId are stored before the init check, so they stay stored even when
		// the call below fails with -104.
		roleData = data;
		if (GlobalState.initResult == null && repackaged) {
			CallbackHandler.onLoginFailure(-104, LocalizedStrings.notInitMsg);
			return;
		}
		if (repackaged) {
			// When repackaged, the role goes to the report upload and the third-party platform;
			// the built-in platform does not get it on this path.
			ReportManager.getInstance().uploadRoleInfo(context, data, null);
			thirdPartyPlatform.setRoleData(context, data);
			if ("3".equals(data.getType())) {
				// Type "3" starts the countdown with the server's getAlive value, and
				// RoleUploadListener sends each progress tick through uploadOnline; logout and
				// onDestroy stop it.
				CountdownTask.start(GlobalState.initResult.getAlive(), new RoleUploadListener(this, context, data));
			}
		} else {
			valrovanPlatform.setRoleData(context, data);
		}
		try {
			JSONObject paramObject = new JSONObject();
			paramObject.put("event", data.getType());
			paramObject.put("roleid", data.getRoleid());
			paramObject.put("level", data.getLevel());
			paramObject.put("server_id", data.getServer_id());
			paramObject.put("roleCreateTime", data.getRoleCreateTime());
			paramObject.put("ext", data.getExt());
			// The cast needs an Activity; any other Context throws ClassCastException, which the
			// catch below prints, and the assist platforms then miss this event.
			AssistPlatformManager.getInstance(context).dispatchCollectData((Activity) context, paramObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exit(Activity activity, CallbackHandler.OnExitListener onExitListener) {
		LnLog.print(TAG, "ValroVanExit");
		// Exit goes to the third-party platform whenever repackaged, without checking for an
		// InitResult.
		if (repackaged) {
			thirdPartyPlatform.exit(activity, onExitListener);
		} else {
			valrovanPlatform.exit(activity, onExitListener);
		}
	}

	public void pay(Context context, final String orderId, final String goodName, final long amount, final String serverNo,
			final String roleName, String roleLevel, boolean isFixed, String extension, String flag,
			CallbackHandler.OnChargeListener chargeListener) {
		LnLog.print(TAG, "valrovanCharge");
		if (DebugLog.enabled) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderId", orderId);
			params.put("goodName", goodName);
			params.put("amount", String.valueOf(amount));
			params.put("serverNo", serverNo);
			params.put("roleName", roleName);
			params.put("roleLevel", roleLevel);
			params.put("isFixed", String.valueOf(isFixed));
			params.put("extension", extension);
			params.put("flag", flag);
			DebugLog.printMap(TAG, "charge", params);
		}
		// When repackaged without an InitResult, the call fails at once with -104 and no order is
		// requested.
		if (GlobalState.initResult == null && repackaged) {
			if (chargeListener != null) {
				chargeListener.onFailure(-104, LocalizedStrings.notInitMsg);
			}
			LnLog.print(TAG, "FusionSdkContext.initResult == null && mIsRepackage");
		} else {
			if (repackaged) {
				try {
					// A non-Activity Context requests no order and the listener gets no call; this
					// also makes the Activity casts in ChargeCallback hold.
					if (context instanceof Activity) {
						// Example: a role server id of "  " trims to empty, so the serverNo
						// argument is used, while a role server id "s2" wins over serverNo "s1";
						// ChargeCallback still receives the original serverNo.
						String serverNoStr = serverId == null || "".equals(serverId.trim())?serverNo:serverId;
						String roleId = roleData == null?"":roleData.getRoleid();
						OrderRequester.getInstance(context).requestOrder(context, amount, extension, roleLevel, orderId,
								goodName, roleId, roleName, serverNoStr,
								new ChargeCallback(context, orderId, goodName, amount, serverNo, roleName, roleLevel, isFixed, extension,
										chargeListener),
								GlobalState.initialized);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Only exceptions thrown while starting the request land here; they reach the
					// listener as -106 with the exception's message.
					ValroVanBaseException ex = new ValroVanBaseException(-106, LocalizedStrings.payRequestFailMsg,
							"valroVanCharge, orderId = " + orderId + ", goodName = " + goodName + ", amount = " + amount
									+ ", serverNo = " + serverNo + ", roleName = " + roleName + ", roleLevel = "
									+ roleLevel + ", isFixed = " + isFixed + ", extendsion = " + extension, e);
					if (chargeListener != null) {
						chargeListener.onFailure(ex.getErrorCode(), ex.getMessage());
					}
				}
			} else {
				// Non-repackaged: no server order is requested; the game's values are packed with
				// nulls as empty strings, the amount is also sent as gold, and the order id also
				// as order_id.
				JsonObject jsonObj = new JsonObject();
				jsonObj.addProperty("cp_orderId", orderId == null ? "" : orderId);
				jsonObj.addProperty("cp_goodName", goodName == null ? "" : goodName);
				jsonObj.addProperty("cp_amount", amount);
				jsonObj.addProperty("cp_serverNo", serverNo == null ? "" : serverNo);
				jsonObj.addProperty("cp_roleName", roleName == null ? "" : roleName);
				jsonObj.addProperty("cp_rolelevel", roleLevel == null ? "" : roleLevel);
				jsonObj.addProperty("cp_isFixed", isFixed);
				jsonObj.addProperty("gold", amount);
				jsonObj.addProperty("ext", extension == null ? "" : extension);
				jsonObj.addProperty("order_id", orderId == null ? "" : orderId);
				valrovanPlatform.orderAndPay(context, jsonObj, chargeListener);
			}
		}
	}

	/**
	 * Carries the game's order values from pay to the server's order response, then chooses which
	 * platform completes the payment.
	 */
	class ChargeCallback implements Callback<OrderResponse> {
		final SdkManager owner = SdkManager.this;
		Context context;
		String orderId;
		String goodName;
		long amount;
		String serverNo;
		String roleName;
		String roleLevel;
		boolean isFixed;
		String extension;
		CallbackHandler.OnChargeListener chargeListener;

		public ChargeCallback(Context context, String orderId, String goodName, long amount, String serverNo,
				String roleName, String roleLevel, boolean isFixed, String extension, CallbackHandler.OnChargeListener chargeListener) {
			this.context = context;
			this.orderId = orderId;
			this.goodName = goodName;
			this.amount = amount;
			this.serverNo = serverNo;
			this.roleName = roleName;
			this.roleLevel = roleLevel;
			this.isFixed = isFixed;
			this.extension = extension;
			this.chargeListener = chargeListener;
		}
		@Override
		public void onCancel() {

		}

		@Override
		public void onSuccess(OrderResponse orderResponse) {
			// The server's data object is extended in place with the game's values, null strings
			// as empty; unlike the non-repackaged path, the extension goes under cp_extension.
			JsonObject chargeParams = orderResponse.getData();
			chargeParams.addProperty("cp_orderId", orderId == null ? "" : orderId);
			chargeParams.addProperty("cp_goodName", goodName == null ? "" : goodName);
			chargeParams.addProperty("cp_amount", amount);
			chargeParams.addProperty("cp_serverNo", serverNo == null ? "" : serverNo);
			chargeParams.addProperty("cp_roleName", roleName == null ? "" : roleName);
			chargeParams.addProperty("cp_rolelevel", roleLevel == null ? "" : roleLevel);
			chargeParams.addProperty("cp_isFixed", isFixed);
			chargeParams.addProperty("cp_extension", extension == null ? "" : extension);
			// A check_pay value of "1" sends the payment to the third-party platform; any other
			// value sends it to the built-in one.
			boolean isChargeFromThirdParty = "1".equals(chargeParams.get("check_pay").getAsString());

			final CallbackHandler.OnChargeListener onceChargeListener = chargeListener;
			// From here on every result, including the failures below, goes through
			// ChargeResultReporter, which wraps the game's listener together with these
			// parameters.
			chargeListener = new ChargeResultReporter(this, onceChargeListener, chargeParams);
			// The branches mirror InitCallback: a platform that init already started pays at once,
			// while one it skipped is initialized first, for example the third-party platform when
			// login and pay are both closed, or the built-in platform when both are open.
			if (isChargeFromThirdParty
					&& (GlobalState.initResult.isOpenLogin() || GlobalState.initResult.isOpenPay())) {
				LnLog.print(TAG, "mThridPartyPlatform.charge");
				thirdPartyPlatform.orderAndPay(context, chargeParams, chargeListener);
			} else if (isChargeFromThirdParty && !GlobalState.initResult.isOpenLogin()
					&& !GlobalState.initResult.isOpenPay()) {
				LnLog.print(TAG, "mThridPartyPlatform.init and charge");
				// context is an Activity here, because pay only builds this callback for an
				// Activity.
				thirdPartyPlatform.init((Activity) context, properties, new OrderPayViaPrimaryInit(this, chargeParams));

			} else if (!isChargeFromThirdParty && (!GlobalState.initResult.isOpenLogin()
					|| !GlobalState.initResult.isOpenPay())) {
				LnLog.print(TAG, "mValroVanPlatform.charge");
				valrovanPlatform.orderAndPay(context, chargeParams, chargeListener);
			} else if (!isChargeFromThirdParty
					&& (GlobalState.initResult.isOpenLogin() && GlobalState.initResult.isOpenPay())) {
				LnLog.print(TAG, "mValroVanPlatform.init and charge");
				valrovanPlatform.init((Activity) context, properties,
						new OrderPayViaSecondaryInit(this, chargeParams));
			} else {
				LnLog.print(TAG, LocalizedStrings.noPaymentMsg);
				if (chargeListener != null) {
					chargeListener.onFailure(-103, LocalizedStrings.noPaymentMsg);
				}
			}
		}

		@Override
		public void onFailure(ValroVanBaseException e) {
			if (chargeListener != null) {
				chargeListener.onFailure(e.getErrorCode(), e.getMessage());
			}
		}
	}

	public Object invokeSdkMethod(Activity activity, String methodName, String methodParams) {
		Object result = null;
		LnLog.print(TAG, "invokeMethod=" + methodName);
		DebugLog.print(TAG, "invokeMethodParam=" + methodParams);
		// The four names below are answered locally and never reach the assist manager or the
		// platforms.
		if ("getChannelLabel".equals(methodName)) {
			String label = getChannel(activity);
			CallbackHandler.compatCallback(label, "SdkAgent", methodName, null);
			result  = label;
		} else if ("getVertifyKey".equals(methodName)) {
			DebugLog.print(TAG, "getVertifyKey=" + getVertifyKey());
			result = getVertifyKey();
		} else if ("isVertify".equals(methodName)) {
			DebugLog.print(TAG, "isVertify=" + isVertify());
			result = isVertify();
		} else if ("getH5Url".equals(methodName)) {
			result = getH5Url();
		} else {
			// bindPhone is not handled exclusively: after opening the bind page, the call still
			// falls through to the assist and platform dispatch below.
			if ("bindPhone".equals(methodName)) {
				bindPhone(activity);
			}
			if ("isNotchScreen".equals(methodName)) {
				result = hasNotchScreen(activity);
			} else {
				try {
					// The assist platforms are told first; the result comes only from the main
					// platform, and any exception leaves the result null.
					AssistPlatformManager.getInstance(activity).dispatchInvokeMethod(activity, methodName, methodParams);
					
					if (repackaged) {
						result = thirdPartyPlatform.invokeMethod(activity, methodName, methodParams);
					} else {
						result = valrovanPlatform.invokeMethod(activity, methodName, methodParams);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	

	public void verifyMobile(Context activity, CallbackHandler.OnVerifiMobileListener verifiListener) {
		// Exceptions from the platform are printed and swallowed, so in that case the listener
		// gets no call from this method.
		try {
			if (repackaged) {
				thirdPartyPlatform.verifiMobile(activity, verifiListener);
			} else {
				valrovanPlatform.verifiMobile(activity, verifiListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void bindPhone(final Activity activity) {
		// Does nothing when not repackaged, and also when no unionUid is set, for example after
		// logout or onDestroy cleared it.
		if (repackaged) {
			if (GlobalState.unionUid == null) {
				LnLog.print(TAG, "Invalid login token");
				return;
			}

			// This internal scheme URL goes through openUrl, which sends it to the server as a
			// redirect request once an InitResult exists.
			String url = "lnSdkUrl://uc/user/bind";
			openUrl(activity, url);
		}
	}

	public void openUrl(Activity activity, String url) {
		if (repackaged) {
			// With an InitResult the URL is sent as a redirect request and RedirectUrlCallback
			// handles the response; otherwise the URL opens directly in FloatWebViewActivity.
			if (GlobalState.hasInitResult()) {
				new OkHttpAsyncTask<>(new RedirectUrlCallback(this, activity, url), RediretUrlResponse.class, activity)
				.execute(new BaseRequest[]{NetMsgHandler.createRedirectUrlRequest(url)});
			} else {
				FloatWebViewActivity.start(activity, url);
			}
		} else {
			FloatWebViewActivity.start(activity, url);
		}
	}
	
	public String getChannel(Activity activity) {
		// Non-repackaged builds report "valrovan" whatever channel.properties holds.
		return repackaged?GlobalState.channel : "valrovan";
	}
	

	
	public boolean hasNotchScreen(Activity activity) {
		return NotchChecker.hasNotch(activity);
	}
	
	public String getVertifyKey() {
		// Without an InitResult these getters return "" or false instead of reading it.
		return GlobalState.initResult == null?"":GlobalState.initResult.getVertifyKey();
	}

	public boolean isVertify() {
		return GlobalState.initResult != null && GlobalState.initResult.isVertify();
	}
	

	public String getH5Url() {
		return GlobalState.initResult == null?"":GlobalState.initResult.getH5Url();
	}
	
}
