/*
 * Groups the SDK's fixed settings: relative API paths plus a server-list lookup keyed by the app
 * id, storage names for preferences and the database, and user-facing strings. The strings start
 * null and are filled from resources only when initStrings runs, which also sets sdkVersion, so it
 * must be called before any of them is read.
 */
package com.valrovan.official.common;

import android.content.res.Resources;

import com.valrovan.official.util.ResourceHelper;

import java.util.List;

public class Constants {
    /**
     * Public mutable flag, true until some caller changes it.
     */
    public static boolean enabled = true;

    /**
     * Null until StringResources.initStrings loads it from resources.
     */
    public static String sdkVersion;

    /**
     * 接口路径常量
     */
    public static final class ApiPaths {

        public static final String baseUrl = "http://www.vendor.example/page/16";


        /**
         * Looks up GlobalState.appId as a key of the host map; when there is no entry, including
         * for a null app id, it falls back to the cn host list.
         */
        public static List<ServerConfig.ServerHost> getServerList() {
            return ServerConfig.hostsByLocale.containsKey(GlobalState.appId) ? ServerConfig.hostsByLocale.get(GlobalState.appId) : ServerConfig.getDefaultHosts();
        }

        /**
         * Relative endpoint paths; each begins with a slash, and the letter case of the version
         * segment varies between them, so copy them exactly.
         */
        public static final String initializePath = "/v4/app/initialize";
        public static final String guestLoginPath = "/v4/user/guest";
        public static final String loginPath = "/v4/user/login";
        public static final String autoLoginPath = "/v4/user/autologin";
        public static final String bindMobilePath = "/v4/user/bind/mobile";
        public static final String sendSmsPath = "/V3/sms/send";
        public static final String registerAccountPath = "/V3/user/register_account";
        public static final String registerEmailPath = "/V3/user/register_email";
        public static final String registerMobilePath = "/V3/user/register_mobile";
        public static final String reportBugPath = "/V3/report/bug";
        public static final String collectRolePath = "/V3/role/collect";
        public static final String orderListPath = "/V3/order/lists";
        /**
         * Payment endpoints; the web and SDK pay variants below share the V4 order prefix with
         * this one.
         */
        public static final String paymentPath = "/V4/order/payment";

        public static final String webPayPath = "/V4/order/webpay";
        public static final String sdkPayPath = "/V4/order/sdkpay";


        /**
         * Account-recovery and binding-check paths, both under the V3 prefix.
         */
        public static final String forgetPasswordPath = "/V3/user/forget";
        public static final String isBindPath = "/V3/user/isbind";

    }

    /**
     * 存储常量
     */
    public static final class StorageKeys {
        /**
         * Same value as defaultPrefsName and as the literal file name SpAccountDao passes to its
         * preferences.
         */
        public static final String prefsName = "valrovan";

        /**
         * File name that UserDbHelper resolves through Context.getDatabasePath.
         */
        public static final String dbFileName = "valrovan.db";
        public static final String deviceIdKey = "deviceId";
        public static final String uuidKey = "ln4_uuid_key";
        public static final String autoLoginKey = "autologin";
        public static final String errorLogKey = "error_log";
        public static final String defaultPrefsName = "valrovan";
        public static final String logoutFlagKey = "is_logout";

    }

    /**
     * 字符串常量
     */
    public static final class StringResources {
        // Loaded in the initStrings method.
        private static ResourceHelper resourceLoader;
        /**
         * Both loader fields are private and set only by initStrings; lookupString dereferences
         * them, so it fails if called before that.
         */
        private static Resources resources;

        /**
         * Validation messages for payment amount, account, password, mobile, auth code and email
         * input, filled by initStrings.
         */
        public static String payAmountNegativeMsg;
        public static String payAmountInvalidMsg;
        public static String accountFormatMsg;
        public static String accountOverlongMsg;
        public static String passwordFormatMsg;
        public static String passwordInvalidMsg;
        public static String mobileEmptyMsg;
        public static String mobileInvalidMsg;
        public static String authCodeInvalidMsg;
        public static String emailEmptyMsg;
        public static String emailInvalidMsg;
        public static String checkOkMsg;
        public static String certFailMsg;
        public static String initNotInitMsg;
        public static String initNullMsg;
        public static String loginDisableTitle;
        public static String loginDisableMessage;
        public static String loginInitFailMsg;
        public static String payDisableTitle;
        public static String payDisableMessage;
        public static String bulletin;

        /**
         * Messages for request failures, each looked up under a key with the lnsdk prefix rather
         * than ln4.
         */
        public static String httpErrorMsg;
        public static String httpParseErrorMsg;
        public static String httpCancelMsg;
        public static String httpJsonErrorMsg;
        public static String httpUnknownErrorMsg;
        public static String httpDownloadErrorMsg;
        public static String httpStatusErrorMsg;
        public static String httpConnectErrorMsg;
        public static String httpServerErrorMsg;

        /**
         * Title, message and two button labels of a network tips prompt.
         */
        public static String httpTipsTitle;
        public static String httpTipsMessage;
        public static String httpTipsRetry;
        public static String httpTipsCancel;

        /**
         * Messages for encryption failures, loaded from the lnsdk_mcrypt keys.
         */
        public static String cryptNullErrorMsg;
        public static String cryptEncryptErrorMsg;
        public static String cryptDecryptErrorMsg;

        /**
         * Loads the helper's resources first, because every lookup below resolves an id through
         * the loader and reads the text from those resources. Running it again reloads and
         * reassigns every field.
         */
        public static void initStrings() {
            resourceLoader = ResourceHelper.getInstance();
            resourceLoader.load();
            resources = resourceLoader.getResources();

            // Sets the outer class's sdkVersion too, not a StringResources field.
            sdkVersion = lookupString("ln4_version");

            // Example: key ln4_py_amount_negative resolves to a string id, and the text behind
            // that id becomes payAmountNegativeMsg.
            payAmountNegativeMsg = lookupString("ln4_py_amount_negative");
            payAmountInvalidMsg = lookupString("ln4_py_amount_invalid");

            accountFormatMsg = lookupString("ln4_user_account_format");
            accountOverlongMsg = lookupString("ln4_user_account_overlong");
            passwordFormatMsg = lookupString("ln4_user_psw_format");
            passwordInvalidMsg = lookupString("ln4_user_psw_invalid");
            mobileEmptyMsg = lookupString("ln4_user_mobile_null");
            mobileInvalidMsg = lookupString("ln4_user_mobile_invalid");
            authCodeInvalidMsg = lookupString("ln4_user_authcode_invalid");
            emailEmptyMsg = lookupString("ln4_user_email_null");
            emailInvalidMsg = lookupString("ln4_user_email_invalid");
            checkOkMsg = lookupString("ln4_user_check_ok");
            certFailMsg = lookupString("ln4_user_cert_fail");

            initNotInitMsg = lookupString("ln4_init_not_init");
            initNullMsg = lookupString("ln4_init_null");
            loginDisableTitle = lookupString("ln4_login_disable_title");
            loginDisableMessage = lookupString("ln4_login_disable_message");
            loginInitFailMsg = lookupString("ln4_login_init_fail");

            payDisableTitle = lookupString("ln4_py_disable_title");
            payDisableMessage = lookupString("ln4_py_disable_message");

            bulletin = lookupString("ln4_bulletin");

            httpErrorMsg = lookupString("lnsdk_http_error");
            httpParseErrorMsg = lookupString("lnsdk_http_parse_error");
            httpCancelMsg = lookupString("lnsdk_http_cancel");

            httpJsonErrorMsg = lookupString("lnsdk_http_json_error");
            httpUnknownErrorMsg = lookupString("lnsdk_http_unknow_error");

            httpDownloadErrorMsg = lookupString("lnsdk_http_download_error");
            httpStatusErrorMsg = lookupString("lnsdk_http_status_error");
            httpConnectErrorMsg = lookupString("lnsdk_http_connect_error");
            httpServerErrorMsg = lookupString("lnsdk_http_server_error");

            httpTipsTitle = lookupString("lnsdk_http_tips_title");
            httpTipsMessage = lookupString("lnsdk_http_tips_message");
            httpTipsRetry = lookupString("lnsdk_http_tips_retry");
            httpTipsCancel = lookupString("lnsdk_http_tips_cancel");

            cryptNullErrorMsg = lookupString("lnsdk_mcrypt_null_error");
            cryptEncryptErrorMsg = lookupString("lnsdk_mcrypt_encrypt_error");
            cryptDecryptErrorMsg = lookupString("lnsdk_mcrypt_decrypt_error");

        }

        /**
         * Two-step lookup: resolve the key name to a resource id, then read that id's text; if the
         * id has no string resource, Resources.getString throws NotFoundException.
         */
        private static String lookupString(String key) {
            int resourceId = resourceLoader.getStringId(key);
            return resources.getString(resourceId);
        }
    }

}
