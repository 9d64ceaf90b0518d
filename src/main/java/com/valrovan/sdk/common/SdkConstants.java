/*
 * Central holder for SDK constants: storage key names, server API paths, endpoint lookup by
 * region, and user-facing strings read from resources. Every string field in LocalizedStrings, and
 * the outer version, stays null until loadStrings runs. loadStrings must run only once
 * ResourceHelper can supply resources, since getString dereferences them. Other classes read these
 * fields directly; for example, BaseSdkPlatform uses orderFailMsg, defaultAppName, loginPath and
 * version.
 */
package com.valrovan.sdk.common;

import android.content.res.Resources;

import com.valrovan.sdk.common.ServerEndpoints.ServerEndpoint;
import com.valrovan.sdk.util.ResourceHelper;

import java.util.List;

public class SdkConstants {

  /*
   * 存储key
   */
  public final static class StorageKeys {
    /**
     * Changing any of these names means values already stored under the old name are no longer
     * found.
     */
    public final static String sdkName = "valrovan";// sdk名称
    public final static String uuidKey = "fusion_ln_uuid";// sdk生成的UUID
    public final static String deviceIdKey = "deviceId";// deviceId
    public final static String errorLogKey = "fusion_error_log";// SDK错误日志
    public final static String errorMsgKey = "fusion_error_msg";// SDK错误提示
  }

  /*
   * api路径
   */
  public final static class ApiPaths {
    // logo服务路径
    public final static String logoPath = "/sdk/app/logo";

    // 初始化服务路径
    public final static String initializePath = "/sdk/app/initialize";

    // 登录服务路径
    public final static String loginPath = "/sdk/user/login";

    // 充值创建订单服务路径
    public final static String payRequestPath = "/sdk/pay/request";

    // YSDK支付回调服务路径
    public final static String ysdkNotifyPath = "/sdk/ysdk/notify";

    // 用户校验服务路径
    public final static String userCheckPath = "/sdk/user/check";

    // 充值完成查询服务路径
    public final static String payCheckPath = "/sdk/pay/check";

    // 用户在线服务路径
    public final static String onlinePath = "/sdk/user/online";

    // 角色数据收集路径
    public final static String roleCollectPath = "/sdk/role/collect";

    // 重定向服务路径
    public final static String userRedirectPath = "/sdk/user/redirect";

    // BUG上传服务路径
    public final static String reportBugPath = "/sdk/report/bug";

    // 检测更新服务路径
    public final static String checkUpdatePath = "/sdk/check/update";

    // 检测整包差分服务路径
    public final static String checkDiffPath = "/sdk/check/diff";

    // 检测版本兼容性升级路径
    public final static String checkCompatUpdatePath = "/sdk/check/compatupdate";

    // 获取服务器节点列表
    public static List<ServerEndpoint> getServerEndpoints() {
      // Picks the list mapped to GlobalState.host, so "vi-vn" yields the vi-vn list, while an
      // unmapped host such as "jp", or a null host, falls back to the cn list. The returned list
      // is the one held in the map, not a copy.
      return ServerEndpoints.endpointsByRegion.containsKey(GlobalState.host)
                 ? ServerEndpoints.endpointsByRegion.get(GlobalState.host)
                 : ServerEndpoints.getDefaultEndpoints();
    }
  }

  // SDK版本号
  public static String version;

  public static boolean enabled = true;

  // 本地语言包
  public final static class LocalizedStrings {
    /**
     * Set on the first line of loadStrings and read by getString; null before that.
     */
    private static Resources resources;
    public static String orderFailMsg;
    public static String notInitMsg;
    public static String platformInitFailMsg;
    public static String platformLoginFailMsg;
    public static String platformPayFailMsg;

    /**
     * HTTP and encryption error texts, all filled from lnsdk_ keys in loadStrings.
     */
    public static String httpJsonErrorMsg;
    public static String httpUnknownErrorMsg;
    public static String httpDownloadErrorMsg;
    public static String httpStatusErrorMsg;
    public static String httpConnectErrorMsg;
    public static String httpServerErrorMsg;
    public static String httpTipsTitle;
    public static String httpTipsMessage;
    public static String httpTipsRetry;
    public static String httpTipsCancel;
    public static String mcryptNullErrorMsg;
    public static String mcryptEncryptErrorMsg;
    public static String mcryptDecryptErrorMsg;

    /**
     * Fills the string fields one after another. If any lookup throws, loading stops at that
     * point, and every field after it keeps its previous value, which is null on a first call.
     */
    public static void loadStrings() {
      resources = ResourceHelper.getInstance().getResources();
      // Also sets the outer SdkConstants.version, so the SDK version string comes from resources
      // rather than from code.
      version = getString("lnfusion_version");

      orderFailMsg = getString("lnfusion_order_fail");
      notInitMsg = getString("lnfusion_not_init");
      platformInitFailMsg = getString("lnfusion_platform_init_fail");
      platformLoginFailMsg = getString("lnfusion_platform_login_fail");
      platformPayFailMsg = getString("lnfusion_platform_pay_fail");
      // defaultAppName and the fields after it are declared further down in this class; this
      // loader fills them here as well.
      defaultAppName = getString("lnfusion_default_appname");
      updateCheckFailMsg = getString("lnfusion_update_check_fail");
      updateVerifyFailMsg = getString("lnfusion_update_verify_fail");
      updatePatchingMsg = getString("lnfusion_update_patching");
      updatePatchFailMsg = getString("lnfusion_update_patch_fail");
      initNoAppSecretMsg = getString("lnfusion_init_no_appsecret");
      initNoAppSecretTips = getString("lnfusion_init_no_appsecret_tips");
      initNoAppIdMsg = getString("lnfusion_init_no_appid");
      initNoAppIdTips = getString("lnfusion_init_no_appid_tips");
      initNoAdMsg = getString("lnfusion_init_no_ad");
      initNoAdTips = getString("lnfusion_init_no_ad_tips");
      initNoAdVersionMsg = getString("lnfusion_init_no_adversion");
      initNoAdVersionTips = getString("lnfusion_init_no_adversion_tips");
      forceUpdateMsg = getString("lnfusion_force_update");
      globalNotice = getString("lnfusion_global_notice");
      payRequestFailMsg = getString("lnfusion_pay_request_fail");
      autoLoginFailMsg = getString("lnfusion_auto_login_fail");
      noPaymentMsg = getString("lnfusion_no_payment");
      // error code msg
      httpErrorMsg = getString("lnsdk_http_error");
      httpParseErrorMsg = getString("lnsdk_http_parse_error");
      httpCancelMsg = getString("lnsdk_http_cancel");
      httpJsonErrorMsg = getString("lnsdk_http_json_error");
      httpUnknownErrorMsg = getString("lnsdk_http_unknow_error");
      httpDownloadErrorMsg = getString("lnsdk_http_download_error");
      httpStatusErrorMsg = getString("lnsdk_http_status_error");
      httpConnectErrorMsg = getString("lnsdk_http_connect_error");
      httpServerErrorMsg = getString("lnsdk_http_server_error");
      httpTipsTitle = getString("lnsdk_http_tips_title");
      httpTipsMessage = getString("lnsdk_http_tips_message");
      httpTipsRetry = getString("lnsdk_http_tips_retry");
      httpTipsCancel = getString("lnsdk_http_tips_cancel");
      mcryptNullErrorMsg = getString("lnsdk_mcrypt_null_error");
      mcryptEncryptErrorMsg = getString("lnsdk_mcrypt_encrypt_error");
      mcryptDecryptErrorMsg = getString("lnsdk_mcrypt_decrypt_error");
    }

    /**
     * Resolves key to a resource id through ResourceHelper, then reads the text from the cached
     * resources; usable only after loadStrings has set resources.
     */
    private static String getString(String key) {
      return resources.getString(ResourceHelper.getInstance().getStringId(key));
    }

    // 默认应用名
    public static String defaultAppName;

    // 检测更新失败提示
    public static String updateCheckFailMsg;

    // 整包更新失败提示
    public static String updateVerifyFailMsg;

    // 差分更新合并提示
    public static String updatePatchingMsg;

    // 差分更新失败提示
    public static String updatePatchFailMsg;

    // SDK初始化提示
    public static String initNoAppSecretMsg;
    /**
     * Each init problem has a short message paired with a longer tips text.
     */
    public static String initNoAppSecretTips;
    public static String initNoAppIdMsg;
    public static String initNoAppIdTips;
    public static String initNoAdMsg;
    public static String initNoAdTips;
    public static String initNoAdVersionMsg;
    public static String initNoAdVersionTips;

    // 强制更新提示
    public static String forceUpdateMsg;

    // 全局公告
    public static String globalNotice;

    // 创建充值订单失败提示
    public static String payRequestFailMsg;

    // 自动登录失败提示
    public static String autoLoginFailMsg;

    // 充值中心没有支付方式提示
    public static String noPaymentMsg;

    // Error code相关
    public static String httpErrorMsg;
    public static String httpParseErrorMsg;
    public static String httpCancelMsg;
  }
}
