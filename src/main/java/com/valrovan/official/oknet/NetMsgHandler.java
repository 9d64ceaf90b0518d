/*
 * Builds the form request for each server call as a BaseRequest with a path and ordered fields.
 * Every builder starts from create, which adds the app credentials, a millisecond timestamp and,
 * when one is set, the init access token. createForUser also adds the current user's login_token
 * for role, order and payment calls. Because BaseRequest.put skips nulls, a missing token or
 * argument is simply left out. GlobalState.appInfo must be set before any builder runs.
 */
package com.valrovan.official.oknet;

import android.content.Context;
import android.os.Build;

import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.util.ContextInitializer;

/**
 * Static builders for the own platform's requests. Each sets the path, appid, appsecret, time
 * and, once init has given one, access_token.
 */
public class NetMsgHandler {

    /**
     * Fields go in the order appid, appsecret, time, access_token. time is
     * System.currentTimeMillis(), so two requests built in the same millisecond carry the same
     * value.
     */
    private static BaseRequest create(String path) {
        BaseRequest request = new BaseRequest();
        request.setApiUrl(path);
        request.put("appid", GlobalState.appInfo.getAppId());
        request.put("appsecret", GlobalState.appInfo.getAppSeceret());
        request.put("time", String.valueOf(System.currentTimeMillis()));
        // With no initialResult yet, access_token is null and is not sent, as for an init request
        // built before any result exists.
        request.put("access_token", GlobalState.initialResult == null ? null : GlobalState.initialResult.access_token);
        return request;
    }

    /** A request bound to the signed-in user: adds its login_token. */
    private static BaseRequest createForUser(String path) {
        // With no signed-in user, the request goes out without login_token instead of failing.
        BaseRequest request = create(path);
        if (GlobalState.currentUser != null) {
            request.put("login_token", GlobalState.currentUser.getLogin_token());
        }
        return request;
    }

    public static BaseRequest createInitRequest(Context context) {
        // Stays empty if the package lookup fails, and the empty string is still sent.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // screen is width*height, so 1080 and 1920 give "1080*1920"; device is always "1".
        return create(Constants.ApiPaths.initializePath)
                .put("device", "1")
                .put("model", Build.MODEL)
                .put("network", BuildChecker.getNetworkType(context))
                .put("screen", BuildChecker.getScreenWidth(context) + "*" + BuildChecker.getScreenHeight(context))
                .put("sdkver", Constants.sdkVersion)
                .put("sysname", "Android " + Build.VERSION.RELEASE)
                .put("uuid", ContextInitializer.getInstance().getUuid())
                .put("version", version)
                .put("package_name", context.getPackageName())
                .put("adver", GlobalState.appInfo.getAdVer())
                .put("ver", GlobalState.appInfo.getLanguage());
    }

    public static BaseRequest createGuestLoginRequest() {
        // Guests are identified only by the device uuid.
        return create(Constants.ApiPaths.guestLoginPath).put("uuid", ContextInitializer.getInstance().getUuid());
    }

    public static BaseRequest createLoginRequest(String account, String password) {
        return create(Constants.ApiPaths.loginPath).put("account", account).put("password", password);
    }

    public static BaseRequest createAutoLoginRequest(String loginToken) {
        // The token comes in as an argument, not from GlobalState.currentUser; the bind and
        // is-bind requests work the same way.
        return create(Constants.ApiPaths.autoLoginPath).put("login_token", loginToken);
    }

    public static BaseRequest createBindPhoneNoRequest(String mobile, String authCode, String loginToken) {
        return create(Constants.ApiPaths.bindMobilePath).put("mobile", mobile).put("code", authCode)
                .put("login_token", loginToken);
    }

    /** type: "1" register, "2" reset password, "3" real-name verify, "4" bind. */
    public static BaseRequest createSendSmsRequest(Context context, String mobile, String type) {
        // context is not used; only mobile and type are added.
        return create(Constants.ApiPaths.sendSmsPath).put("mobile", mobile).put("type", type);
    }

    public static BaseRequest createAccountRegRequest(Context context, String username, String password) {
        return create(Constants.ApiPaths.registerAccountPath).put("account", username).put("password", password);
    }

    public static BaseRequest createEmailRegRequest(Context context, String email, String password) {
        return create(Constants.ApiPaths.registerEmailPath).put("email", email).put("password", password);
    }

    public static BaseRequest createMobileRegRequest(Context context, String mobile, String password, String authCode) {
        // password comes before authCode here, as in createForgotPwdRequest, whereas the bind
        // request takes the code second.
        return create(Constants.ApiPaths.registerMobilePath).put("mobile", mobile).put("password", password)
                .put("code", authCode);
    }

    public static BaseRequest createForgotPwdRequest(Context context, String mobile, String pwd, String authCode) {
        return create(Constants.ApiPaths.forgetPasswordPath).put("mobile", mobile).put("password", pwd)
                .put("code", authCode);
    }

    public static BaseRequest createQueryIsBindRequest(String loginToken) {
        return create(Constants.ApiPaths.isBindPath).put("login_token", loginToken);
    }

    public static BaseRequest createReportBugRequest(Context context, String time, String networkType, String errorInfo) {
        // time, networkType and errorInfo are sent as accident_time, network and content.
        return create(Constants.ApiPaths.reportBugPath).put("accident_time", time).put("network", networkType)
                .put("content", errorInfo);
    }

    public static BaseRequest createCollectRoleRequest(String balance, String channel, String level, String mount,
                                                       String partyname, String roleid, String rolename, String server_id,
                                                       String sex, String sword, String type, String vip) {
        // Each argument is sent under its own name, and null values are dropped, so the server
        // sees only the role fields that were given.
        return createForUser(Constants.ApiPaths.collectRolePath).put("balance", balance).put("channel", channel)
                .put("level", level).put("mount", mount).put("partyname", partyname).put("roleid", roleid)
                .put("rolename", rolename).put("server_id", server_id).put("sex", sex).put("sword", sword)
                .put("type", type).put("vip", vip);
    }

    public static BaseRequest createGetOrderListRequest(int page, int pageSize) {
        // page and size are sent as decimal text, so page 2 and pageSize 20 give "2" and "20".
        return createForUser(Constants.ApiPaths.orderListPath).put("page", String.valueOf(page))
                .put("size", String.valueOf(pageSize));
    }

    public static BaseRequest createGetPayChannelRequest(long amountCent) {
        // The amount is in cents, so 600 is sent as "600".
        return createForUser(Constants.ApiPaths.paymentPath).put("amount", String.valueOf(amountCent));
    }

    /** The nine values come in PyActivity's order; amount is in cents. */
    public static BaseRequest createWebOrderRequest(String orderId, String goodName, long amount, String clientIdentify,
                                                    String serverNo, String roleId, String roleName, String roleLevel,
                                                    String ext) {
        // Web and SDK orders carry the same fields and differ only in path.
        return createOrder(Constants.ApiPaths.webPayPath, orderId, goodName, amount, clientIdentify, serverNo, roleId,
                roleName, roleLevel, ext);
    }

    public static BaseRequest createSdkOrderRequest(String orderId, String goodName, long amount, String clientIdentify,
                                                    String serverNo, String roleId, String roleName, String roleLevel,
                                                    String ext) {
        return createOrder(Constants.ApiPaths.sdkPayPath, orderId, goodName, amount, clientIdentify, serverNo, roleId,
                roleName, roleLevel, ext);
    }

    private static BaseRequest createOrder(String path, String orderId, String goodName, long amount,
                                           String clientIdentify, String serverNo, String roleId, String roleName,
                                           String roleLevel, String ext) {
        // Some server field names differ from the parameters: goodName goes as goods_name,
        // serverNo as server, and roleLevel as level.
        return createForUser(path).put("order_id", orderId).put("goods_name", goodName)
                .put("amount", String.valueOf(amount)).put("client_identify", clientIdentify).put("server", serverNo)
                .put("roleid", roleId).put("rolename", roleName).put("level", roleLevel).put("ext", ext);
    }
}
