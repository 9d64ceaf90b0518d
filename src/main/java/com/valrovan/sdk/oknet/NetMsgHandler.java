/*
 * Builds the request objects for the SDK's server endpoints, with one static factory per endpoint.
 * Each factory fills a fresh DTO with an API path, the app secret from GlobalState and the current
 * time, then adds the caller's arguments and device data from DeviceInfo. All factories except the
 * activate and init ones read the access token from GlobalState.initResult, so they need that
 * field set first. Nothing is stored here; each call returns a new BaseRequest of the kind
 * OkHttpAsyncTask.doInBackground takes.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valrovan.fix.LnPatchContext;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.CheckCompatUpdateRequest;
import com.valrovan.sdk.dto.CheckDiffUpdateRequest;
import com.valrovan.sdk.dto.CheckOpenRequest;
import com.valrovan.sdk.dto.CheckUpdateRequest;
import com.valrovan.sdk.dto.CollectRoleRequest;
import com.valrovan.sdk.dto.InitRequest;
import com.valrovan.sdk.dto.OrderRequest;
import com.valrovan.sdk.dto.RediretUrlRequest;
import com.valrovan.sdk.dto.ReportBugRequest;
import com.valrovan.sdk.dto.UploadOnlineRequest;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.StringUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NetMsgHandler {
	
	private final static String TAG = NetMsgHandler.class.getSimpleName();
	/**
	 * Value placed in the device field of the activate, init and bug-report requests.
	 */
	private final static String ANDROID_DEVICE = "1";
	
	/**
	 * 构造激活请求信息
	 */
	public static BaseRequest createActivateRequest(Context context) {
		// Posts to /sdk/app/logo. Its fields and sources match createInitRequest exactly apart
		// from the path. idfa, idfv, udid and systeminfo are always sent empty.
		InitRequest request = new InitRequest();
		request.setApiUrl("/sdk/app/logo");
		request.setAppid(GlobalState.appId);
		request.setAppsecret(GlobalState.appSecret);
		request.setDevice(ANDROID_DEVICE);
		request.setIdfa("");
		request.setIdfv("");
		// Each device identifier comes from DeviceInfo, which also decides what is returned when
		// the value cannot be read.
		request.setImei(DeviceInfo.getImei(context));
		request.setImsi(DeviceInfo.getImsi(context));
		request.setMac(DeviceInfo.getMac(context));
		request.setModel(DeviceInfo.getModel(context));
		request.setNetwork(DeviceInfo.getNetworkType(context));
		// other is the JSON text built by getDeviceOtherInfo, or an empty string if building it
		// failed.
		request.setOther(getDeviceOtherInfo(context));
		// Screen size is sent as width*height, so a 1080 by 1920 display gives "1080*1920".
		request.setScreen(DeviceInfo.getScreenWidth(context) + "*" + DeviceInfo.getScreenHeight(context));
		// sdkver comes from SdkConstants.version and ver from GlobalState.sdkVersion; these are
		// two separate sources sent side by side.
		request.setSdkver(SdkConstants.version);
		request.setSerial(DeviceInfo.getSerial(context));
		request.setSysname(DeviceInfo.getSysName(context));
		request.setSysteminfo("");
		// The timestamp is epoch milliseconds written as a decimal string.
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setUdid("");
		request.setUuid(DeviceInfo.getUuid(context));
		request.setVersion(DeviceInfo.getAppVersion(context));
		request.setVer(GlobalState.sdkVersion);
		request.setAdver(GlobalState.adVersion);
		// A channel version that is empty or starts with "null" (for example "null" or "null_1") is
		// replaced by officialVersion.
		request.setChannel_version(StringUtil.isEmpty(GlobalState.channelVersion) || GlobalState.channelVersion.startsWith("null") ? GlobalState.officialVersion: GlobalState.channelVersion);
		request.setPackage_name(context.getPackageName());
		
		return request;
	}

	/**
	 * 构造初始化请求信息
	 */
	public static BaseRequest createInitRequest(Context context) {
		// Same fields and sources as createActivateRequest, posted to /sdk/app/initialize; keep
		// the two in step when adding a field.
		InitRequest request = new InitRequest();
		request.setApiUrl("/sdk/app/initialize");
		request.setAppid(GlobalState.appId);
		request.setAppsecret(GlobalState.appSecret);
		request.setDevice(ANDROID_DEVICE);
		request.setIdfa("");
		request.setIdfv("");
		request.setImei(DeviceInfo.getImei(context));
		request.setImsi(DeviceInfo.getImsi(context));
		request.setMac(DeviceInfo.getMac(context));
		request.setModel(DeviceInfo.getModel(context));
		request.setNetwork(DeviceInfo.getNetworkType(context));
		request.setOther(getDeviceOtherInfo(context));
		request.setScreen(DeviceInfo.getScreenWidth(context) + "*" + DeviceInfo.getScreenHeight(context));
		request.setSdkver(SdkConstants.version);
		request.setSerial(DeviceInfo.getSerial(context));
		request.setSysname(DeviceInfo.getSysName(context));
		request.setSysteminfo("");
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setUdid("");
		request.setUuid(DeviceInfo.getUuid(context));
		request.setVersion(DeviceInfo.getAppVersion(context));
		request.setVer(GlobalState.sdkVersion);
		request.setAdver(GlobalState.adVersion);
		// Uses the same empty-or-"null" fallback to officialVersion as the activate request.
		request.setChannel_version(StringUtil.isEmpty(GlobalState.channelVersion) || GlobalState.channelVersion.startsWith("null") ? GlobalState.officialVersion: GlobalState.channelVersion);
		request.setPackage_name(context.getPackageName());
		
		return request;
	}

	/**
	 * 构造登录检查请求信息
	 */
	public static BaseRequest createLoginCheckRequest() {
		// Login and pay checks send only secret, access token and time, and differ only in path.
		// GlobalState.initResult must be non-null here, or the getAccessToken call throws
		// NullPointerException.
		CheckOpenRequest request = new CheckOpenRequest();
		request.setApiUrl("/sdk/user/check");
		request.setAppsecret(GlobalState.appSecret);
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setTime(String.valueOf(System.currentTimeMillis()));
		return request;
	}	
	
	/**
	 * 构造支付检查请求信息
	 */
	public static BaseRequest createPayCheckRequest() {
		// Same body as createLoginCheckRequest, sent to /sdk/pay/check.
		CheckOpenRequest request = new CheckOpenRequest();
		request.setApiUrl("/sdk/pay/check");
		request.setAppsecret(GlobalState.appSecret);
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setTime(String.valueOf(System.currentTimeMillis()));
		return request;
	}	
	
	/**
	 * 构造上传在线请求信息
	 */
	public static BaseRequest createUploadOnlineRequest(String roleId, String serverId, long onlineSeconds, int type) {
		UploadOnlineRequest request = new UploadOnlineRequest();
		request.setApiUrl("/sdk/user/online");
		request.setAppsecret(GlobalState.appSecret);
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setVer(GlobalState.sdkVersion);
		request.setRoleid(roleId);
		request.setServer_id(serverId);
		// The numeric arguments are turned into strings, so onlineSeconds 3600 and type 1 become
		// "3600" and "1".
		request.setSeconds(String.valueOf(onlineSeconds));
		request.setType(String.valueOf(type));
		
		return request;
	}
	
	/**
	 * 构造上传角色信息的请求信息
	 */
	public static BaseRequest createCollectRoleRequest(String balance, String channel, String level,
			String mount, String partyName, String roleId, String roleName, String serverId,
			String sex, String sword, String type, String vip) {
		// Role fields pass through unchanged with no validation or defaults, so a null argument
		// stays null in the request.
		CollectRoleRequest request = new CollectRoleRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/role/collect");
		request.setAppsecret(GlobalState.appSecret);
		request.setBalance(balance);
		request.setChannel(channel);
		request.setLevel(level);
		request.setMount(mount);
		request.setPartyname(partyName);
		request.setRoleid(roleId);
		request.setRolename(roleName);		
		request.setServer_id(serverId);
		request.setSex(sex);
		request.setSword(sword);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setType(type);
		request.setVip(vip);
		
		return request;
	}
	
	/**
	 * 构造跳转URL的请求信息
	 */
	public static BaseRequest createRedirectUrlRequest(String url) {
		RediretUrlRequest request = new RediretUrlRequest();
		request.setApiUrl("/sdk/user/redirect");
		request.setAppsecret(GlobalState.appSecret);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		// The target url is passed through as given.
		request.setUrl(url);
		
		return request;
	}
	
	/**
	 * 构造反馈BUG的请求信息
	 */
	public static BaseRequest createReportBugRequest(Context context, String accidentTime, String network, String content) {
		ReportBugRequest request = new ReportBugRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/report/bug");
		request.setAppsecret(GlobalState.appSecret);
		// accidentTime and network are the caller's strings; unlike the init request, the network
		// is not read from DeviceInfo here.
		request.setAccident_time(accidentTime);
		request.setDevice(ANDROID_DEVICE);
		request.setContent(content);
		request.setNetwork(network);
		request.setSdkver(SdkConstants.version);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		
		return request;
	}
	
	/**
	 * 构造 全量包升级 检测的请求信息
	 */
	@Deprecated
	public static BaseRequest createAppUpdateCheckRequest(Context context, String network) {
		// Deprecated full-package check. Its version field carries GlobalState.adVersion, not the
		// app's versionCode.
		CheckUpdateRequest request = new CheckUpdateRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/check/update");
		request.setAppsecret(GlobalState.appSecret);
		request.setNetwork(network);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setVersion(GlobalState.adVersion);
		
		return request;
	}
	
	/**
	 * 构造 差分包升级 检测的请求信息
	 */
	@Deprecated
	public static BaseRequest createAppDiffUpdateCheckRequest(Context context) {
		CheckDiffUpdateRequest request = new CheckDiffUpdateRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/check/diff");
		request.setAppsecret(GlobalState.appSecret);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		try {
			// If the package lookup throws NameNotFoundException, the trace is printed and
			// version_code is left unset, but the request is still returned.
			request.setVersion_code(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return request;
	}
	
	/**
	 * 构造 合版升级 检测的请求信息
	 */
	public static BaseRequest createAppCompatUpdateCheckRequest(Context context, String network) {
		// Sends game, fusion, official, push, channel and patch versions, package and patch times
		// and the package MD5, together with the app versionCode and the caller's network string.
		CheckCompatUpdateRequest request = new CheckCompatUpdateRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/check/compatupdate");
		request.setAppsecret(GlobalState.appSecret);
		request.setTime(String.valueOf(System.currentTimeMillis()));

		request.setGame_version(GlobalState.gameVersion);
		request.setFusion_version(GlobalState.fusionVersion);
		request.setOfficial_version(GlobalState.officialVersion);
		request.setPush_version(GlobalState.pushVersion);
		// Here the channel version is sent raw, without the fallback to officialVersion that the
		// activate and init requests apply.
		request.setChannel_version(GlobalState.channelVersion);
		request.setPatch_version(LnPatchContext.getVersion());
		request.setPackage_time(GlobalState.packageTime);
		request.setPatch_time(GlobalState.patchTime);
		// The MD5 string from DeviceInfo is lowercased with the default locale, so "AB12" is sent
		// as "ab12".
		request.setMd5(DeviceInfo.getMd5(context, true).toLowerCase(Locale.getDefault()));

		request.setNetwork(network);
		try {
			// If the package lookup fails, version is left unset and the request is still
			// returned.
			request.setVersion(String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return request;
	}
	
	/**
	 * 构造购买商品的请求信息
	 */
	public static OrderRequest createOrderRequest(String amount, String ext, String level,
			String orderId, String orderName, String roleId, String role, String server) {
		// This differs from createValroVanOrderRequest only in is_lnpay, which is "0" here and "1"
		// there. total_fee always repeats amount.
		OrderRequest request = new OrderRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/pay/request");
		request.setAppsecret(GlobalState.appSecret);
		request.setAmount(amount);
		request.setExt(ext);
		request.setIs_lnpay("0");
		request.setLevel(level);
		request.setOrder_id(orderId);
		request.setOrder_name(orderName);
		request.setRole(role);
		request.setServer(server);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setTotal_fee(amount);
		request.setVer(GlobalState.sdkVersion);
		request.setRoleid(roleId);
		
		return request;
	}
	
	/**
	 * 构造平台币购买商品的请求信息
	 */
	public static OrderRequest createValroVanOrderRequest(String amount, String ext, String level,
			String orderId, String orderName, String roleId, String role, String server) {
		OrderRequest request = new OrderRequest();
		request.setAccess_token(GlobalState.initResult.getAccessToken());
		request.setApiUrl("/sdk/pay/request");
		request.setAppsecret(GlobalState.appSecret);
		request.setAmount(amount);
		request.setExt(ext);
		// Sets is_lnpay to "1" to mark a platform-currency purchase; every other field is filled
		// the same way as in createOrderRequest.
		request.setIs_lnpay("1");
		request.setLevel(level);
		request.setOrder_id(orderId);
		request.setOrder_name(orderName);
		request.setRole(role);
		request.setServer(server);
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setTotal_fee(amount);
		request.setVer(GlobalState.sdkVersion);
		request.setRoleid(roleId);
		
		return request;
	}
	
	/**
	 * Builds the JSON sent as the other field of the activate and init requests, shaped like
	 * {"isCharge":…,"haveSim":…,"batteryPercent":…}. The charge and battery values come from
	 * GlobalState and the SIM flag from DeviceInfo.
	 */
	public static String getDeviceOtherInfo(Context context){
	    try
	    {
		JSONObject info = new JSONObject();

		info.put("isCharge", GlobalState.charging);
		info.put("haveSim", DeviceInfo.hasSim(context));
		info.put("batteryPercent", GlobalState.batteryLevel);
		
		return info.toString();
	    }
	    catch(JSONException e)
	    {
		e.printStackTrace();
	    }

	    // Reached only when put throws JSONException; the caller then sends an empty other field.
	    return "";
	}
}
