/*
 * Adapts the Api singleton to the BaseSdkPlatform contract. init fetches Api, configures it from
 * the properties and global state, and registers callbacks that turn Api results into listener and
 * CallbackHandler calls. The mApi field stays null until init runs. The login, exit, logout,
 * payment, role-data and lifecycle methods check it, so calls made before init do nothing, except
 * that exit then reports a game exit. Result and role objects are copied field by field between
 * the two packages' bean types.
 */
package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.resource.AppResources;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.sdk.common.BaseSdkPlatform;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.core.SdkManager;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ValroVanPlatform extends BaseSdkPlatform {
	private Api mApi;

	@Override
	public void init(final Activity activity, Properties props, final CallbackHandler.OnInitListener listener) {
		// Stored only here; the null checks in the other methods depend on this assignment.
		mApi = Api.getInstance();

		AppInfo app = new AppInfo();
		// An absent property gives null here, since Properties.getProperty returns null for a
		// missing key.
		app.setAppId(props.getProperty("ln_appid"));
		app.setAppSeceret(props.getProperty("ln_appkey"));
		app.setAdVer(props.getProperty("ln_fusion_ver"));
		app.setHost(GlobalState.host);
		app.setLanguage(GlobalState.language);

		AppResources.init(LnPatchContext.getPackageName(activity), LnPatchContext.getVersion(), LnPatchContext.getResources(activity), LnPatchContext.hasPatch(), LnPatchContext.getCodePath(activity));

		// Wraps the caller's listener so that a null listener is allowed; error codes and messages
		// pass through unchanged.
		mApi.valroVanInit(activity, app, new CallbackHelper.OnInitListener() {
			@Override
			public void onSuccess() {
				if (listener != null) {
					listener.onSuccess();
				}
			}

			@Override
			public void onFailure(int errCode, String msg) {
				if (listener != null) {
					listener.onFailure(errCode, msg);
				}
			}
		});
		// The user listener is set statically on CallbackHelper, not on mApi. Login and logout
		// results go to the static CallbackHandler methods rather than to any listener passed in
		// by the caller.
		CallbackHelper.setOnUserListener(new CallbackHelper.OnUserListener() {

			@Override
			public void onLogout() {
				CallbackHandler.onLogoutSuccess();

			}

			@Override
			public void onLoginSuccess(String account, String unionUid, String loginToken) {
				// Either route the login through the fusion SDK or report it directly
				if (SdkManager.isRepackaged()) {
					// The three login values are passed on unchanged, in the same order that
					// getLoginParam reads them.
					doFusionSdkLogin(activity, account, unionUid, loginToken);
				} else {
					CallbackHandler.onLoginSuccess(account, unionUid, loginToken);
				}
			}

			@Override
			public void onLoginFailure(int errCode, String msg) {
				CallbackHandler.onLoginFailure(errCode, msg);
			}

		});
	}

	@Override
	public void login(Activity activity) {
		if (mApi != null) {
			mApi.valroVanLogin(activity);
		}
	}

	@Override
	public void exit(Activity activity, final CallbackHandler.OnExitListener listener) {
		if (mApi != null) {
			// Each exit callback is forwarded to the caller's listener only when that listener is
			// not null.
			mApi.ValroVanExit(activity, new CallbackHelper.OnExitListener() {

				@Override
				public void onGameExit() {
					if (listener != null) {
						listener.onGameExit();
					}
				}

				@Override
				public void onChannelExit() {

					if (listener != null) {
						listener.onChannelExit();
					}

				}
			});
		} else {
			// Without an Api the caller still gets an answer, through onGameExit.
			if (listener != null) {
				listener.onGameExit();
			}
		}
	}

	@Override
	public void logout(Activity activity) {
		if (mApi != null) {
			mApi.valroVanLogout(activity);
		}
	}

	@Override
	protected JSONObject getLoginParam(String... input) throws JSONException {
		// Needs at least three inputs, since fewer throw ArrayIndexOutOfBoundsException. For
		// inputs ("a", "u", "t") the result is {account: a, union_uid: u, login_token: t}.
		JSONObject json = new JSONObject();
		json.put("account", input[0]);
		json.put("union_uid", input[1]);
		json.put("login_token", input[2]);
		return json;
	}

	@Override
	public void parseOrderAndPay(Context context, JsonObject args, final CallbackHandler.OnChargeListener listener) {
		if (mApi != null) {
			// Every key read here must exist in args. Gson's get returns null for a missing key,
			// so the chained getAs call throws a NullPointerException before any charge starts.
			String ext = args.get("ext").getAsString();
			// The gold value is read as a long and passed to valroVanCharge as the amount.
			long amount = args.get("gold").getAsLong();
			String orderId = args.get("order_id").getAsString();
			String goodName = args.get("cp_goodName").getAsString();
			String gameArea = args.get("cp_serverNo").getAsString();
			String roleName = args.get("cp_roleName").getAsString();
			String rolelevel = args.get("cp_rolelevel").getAsString();
			boolean fixed = args.get("cp_isFixed").getAsBoolean();
			mApi.valroVanCharge(context, orderId, goodName, amount, gameArea, roleName, rolelevel, fixed, ext, new CallbackHelper.OnChargeListener() {

				@Override
				public void onSuccess(com.valrovan.official.vo.PayResult result) {
					if (listener != null) {
						// Only the amount and the pay identify are copied into the caller's
						// PayResult type.
						com.valrovan.sdk.vo.PayResult res = new com.valrovan.sdk.vo.PayResult();
						res.setAmount(result.getAmount());
						res.setPayIdentify(result.getPayIdentify());
						listener.onSuccess(res);
					}
				}

				@Override
				public void onFailure(int errorCode, String msg) {
					if (listener != null) {
						listener.onFailure(errorCode, msg);
					}
				}
			});
		}
	}

	@Override
	public void setRoleData(Context context, GameRoleBean data) {
		if (mApi != null) {
			// Copies all twelve role fields into the Api's own bean type. A field added to
			// GameRoleBean is not sent unless it is also copied here.
			com.valrovan.official.vo.GameRoleBean roleData = new com.valrovan.official.vo.GameRoleBean();
			roleData.setBalance(data.getBalance());
			roleData.setChannel(data.getChannel());
			roleData.setLevel(data.getLevel());
			roleData.setMount(data.getMount());
			roleData.setPartyname(data.getPartyname());
			roleData.setRoleid(data.getRoleid());
			roleData.setRolename(data.getRolename());
			roleData.setServer_id(data.getServer_id());
			roleData.setSex(data.getSex());
			roleData.setSword(data.getSword());
			roleData.setType(data.getType());
			roleData.setVip(data.getVip());
			mApi.setRoleData(context, roleData);
		}
	}

	@Override
	public void verifiMobile(Context context, final CallbackHandler.OnVerifiMobileListener listener) {
		// Asked even when this platform was not started: the own platform answers from its own state.
		Api.getInstance().verifiMobile(context, new CallbackHelper.OnVerifiMobileListener() {
			@Override
			public void onSuccess() {
				listener.onSuccess();
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				listener.onFailure(errorCode, msg);
			}
		});
	}

	@Override
	public void onCreate(Activity activity) {
		// These lifecycle calls reach Api only after init has run; before that they are ignored.
		if (mApi != null) {
			mApi.onCreate(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (mApi != null) {
			mApi.onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (mApi != null) {
			mApi.onDestroy(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (mApi != null) {
			mApi.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (mApi != null) {
			mApi.onPause(activity);
		}
	}

	@Override
	public void onStart(Activity activity) {
		if (mApi != null) {
			mApi.onStart(activity);
		}
	}

	@Override
	public void onRestart(Activity activity) {
		if (mApi != null) {
			mApi.onRestart(activity);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (mApi != null) {
			mApi.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mApi != null) {
			mApi.onActivityResult(requestCode, resultCode, data);
		}
	}

}
