/*
 * Supplies fixed int identifiers under readable names, grouped into eleven static nested holder
 * classes by the kind each holder's name gives, and read as ResourceIds.Kind.name, for example
 * ResourceIds.Layout.ln4_login. No method, instance or changing state is involved, so nothing has
 * to be set up first and no call order applies. Every value is a hand-written literal: no constant
 * is derived from another, and nothing here checks one number against anything else. Because each
 * field is a constant expression, code that reads one keeps the number it was built with until
 * that code is itself rebuilt.
 */
package com.valrovan.sdk;

/**
 * The outer class declares no members of its own, only static holders, so every constant needs two
 * qualifiers. The same field name may therefore appear in two holders:
 * ln_fusion_diffupdate_progressbar exists in Drawable (2130837594) and in Id (2131296490), and
 * only the holder named before it decides which number a caller gets.
 */
public final class ResourceIds {
	/**
	 * Two entries with adjacent values, 2131034112 and 2131034113, in declaration order; no other
	 * holder here uses a number between them and the Raw values starting at 2131099648.
	 */
	public static final class Xml{
		public static final int ln4_fileprovider = 2131034112;
		public static final int lnfusion_fileprovider = 2131034113;
	} 

	/**
	 * Inside ResourceIds, the other nested holders included, the simple name String means this
	 * holder rather than java.lang.String; any text-typed field or method added anywhere in this
	 * outer class has to spell java.lang.String in full, or it will be typed as
	 * ResourceIds.String.
	 */
	public static final class String {
		/**
		 * Values in String are not in declaration order. This first run covers 2131361807 through
		 * 2131361815 once each, yet the smallest, 2131361807, belongs to ln4_account_regist_title,
		 * declared last; reading top to bottom gives 2131361808, then 2131361815, then 2131361814.
		 * A neighbour's position therefore says nothing about its value, and each number has to be
		 * read from its own line.
		 */
		public static final int ln4_account_regist_account_hint = 2131361808;
		public static final int ln4_account_regist_mobile_regist = 2131361815;
		public static final int ln4_account_regist_guest = 2131361814;
		public static final int ln4_account_regist_submit = 2131361813;
		public static final int ln4_account_regist_protocal_brief = 2131361812;
		/**
		 * Both spellings occur as separate names: this run uses protocal, while
		 * ln4_account_regist_protocol_check and ln4_account_regist_protocol_fail, which continue
		 * this run at 2131361817 and 2131361816, are declared at the end of the ln4_user block. A
		 * lookup by name needs the exact spelling.
		 */
		public static final int ln4_account_regist_protocal = 2131361811;
		public static final int ln4_account_regist_protocal_notice = 2131361810;
		public static final int ln4_account_regist_psw_hint = 2131361809;
		public static final int ln4_account_regist_title = 2131361807;

		/**
		 * This run holds 2131361818 through 2131361824 once each. ln4_auto_login_timer, at
		 * 2131361823, lies numerically between the left bracket at 2131361822 and the right
		 * bracket at 2131361824, although it is declared after both.
		 */
		public static final int ln4_auto_login_message = 2131361819;
		public static final int ln4_auto_login_account = 2131361818;
		public static final int ln4_auto_login_switch = 2131361821;
		public static final int ln4_auto_login_logining = 2131361820;
		public static final int ln4_auto_login_right_bracket = 2131361824;
		public static final int ln4_auto_login_left_bracket = 2131361822;
		public static final int ln4_auto_login_timer = 2131361823;

		/**
		 * The ln4_bind run takes 2131361825 through 2131361830, with ln4_bind_title lowest; the
		 * ln4_bind_notice run below continues at 2131361831, so the two blocks together cover
		 * 2131361825 through 2131361839 with no value repeated.
		 */
		public static final int ln4_bind_phone_hint = 2131361826;
		public static final int ln4_bind_code_hint = 2131361827;
		public static final int ln4_bind_sms = 2131361828;
		public static final int ln4_bind_success = 2131361830;
		public static final int ln4_bind_submit = 2131361829;
		public static final int ln4_bind_title = 2131361825;

		/**
		 * Declaration order here is unrelated to value: ln4_bind_notice_skip (2131361834) and
		 * ln4_bind_notice_timer (2131361836) close the block though they fall in the middle of its
		 * range, 2131361831 to 2131361839.
		 */
		public static final int ln4_bind_notice_account = 2131361831;
		public static final int ln4_bind_notice_alert = 2131361833;
		public static final int ln4_bind_notice_left_bracket = 2131361835;
		public static final int ln4_bind_notice_password = 2131361832;
		public static final int ln4_bind_notice_right_bracket = 2131361837;
		public static final int ln4_bind_notice_submit = 2131361838;
		public static final int ln4_bind_notice_screen_done = 2131361839;
		public static final int ln4_bind_notice_skip = 2131361834;
		public static final int ln4_bind_notice_timer = 2131361836;
		
		/**
		 * The cert constants hold 2131361840 through 2131361845. ln4_float_title then jumps to
		 * 2131361848: no String constant holds 2131361846 or 2131361847, so values here are not a
		 * dense count and a free-looking number cannot be inferred from its neighbours.
		 */
		public static final int ln4_cert_tips = 2131361841;
		public static final int ln4_cert_title = 2131361840;
		public static final int ln4_cert_warning_login = 2131361842;
		public static final int ln4_cert_warning_py = 2131361843;
		public static final int ln4_cert_yes = 2131361844;
		public static final int ln4_cert_no = 2131361845;
		public static final int ln4_float_title = 2131361848;

		/**
		 * ln4_forget_password covers 2131361849 through 2131361859 once each, from
		 * ln4_forget_password_title at the bottom to ln4_forget_password_copied at the top,
		 * declared in name order rather than value order.
		 */
		public static final int ln4_forget_password_account_hint = 2131361850;
		public static final int ln4_forget_password_code_hint = 2131361852;
		public static final int ln4_forget_password_copied = 2131361859;
		public static final int ln4_forget_password_phone_title = 2131361858;
		public static final int ln4_forget_password_psw_hint = 2131361851;
		public static final int ln4_forget_password_qq_title = 2131361856;
		public static final int ln4_forget_password_send_code = 2131361853;
		public static final int ln4_forget_password_submit = 2131361854;
		public static final int ln4_forget_password_tips = 2131361855;
		public static final int ln4_forget_password_title = 2131361849;
		public static final int ln4_forget_password_weixin_title = 2131361857;

		/**
		 * The ln4_index run covers 2131361860 through 2131361869. The two ln4_init constants
		 * declared with it do not continue that run: they hold 2131361904 and 2131361905, directly
		 * after ln4_user_cert_fail at 2131361903.
		 */
		public static final int ln4_index_cancel = 2131361868;
		public static final int ln4_index_copied = 2131361869;
		public static final int ln4_index_guest = 2131361863;
		public static final int ln4_index_login = 2131361862;
		public static final int ln4_index_phone_title = 2131361866;
		public static final int ln4_index_qq_title = 2131361864;
		public static final int ln4_index_quit_notice = 2131361867;
		public static final int ln4_index_regist = 2131361861;
		public static final int ln4_index_title = 2131361860;
		public static final int ln4_index_weixin_title = 2131361865;
		public static final int ln4_init_not_init = 2131361904;
		public static final int ln4_init_null = 2131361905;
		
		/**
		 * The six login-screen names take 2131361870 through 2131361875. The next three, declared
		 * in the same block, take 2131361906 to 2131361908, and ln4_login_disable_title
		 * (2131361906) is one below ln4_login_disable_message although declared after it.
		 */
		public static final int ln4_login_account_hint = 2131361871;
		public static final int ln4_login_forget_psw = 2131361875;
		public static final int ln4_login_guest = 2131361874;
		public static final int ln4_login_psw_hint = 2131361872;
		public static final int ln4_login_submit = 2131361873;
		public static final int ln4_login_title = 2131361870;
		public static final int ln4_login_disable_message = 2131361907;
		public static final int ln4_login_disable_title = 2131361906;
		public static final int ln4_login_init_fail = 2131361908;
		
		/**
		 * ln4_mobile_regist covers 2131361876 through 2131361886. Its protocol_check and
		 * protocol_fail siblings hold 2131361888 and 2131361887 and are declared at the end of the
		 * ln4_user block, spelled protocol rather than protocal.
		 */
		public static final int ln4_mobile_regist_account_hint = 2131361877;
		public static final int ln4_mobile_regist_account_regist = 2131361886;
		public static final int ln4_mobile_regist_code_hint = 2131361879;
		public static final int ln4_mobile_regist_guest = 2131361885;
		public static final int ln4_mobile_regist_password_hint = 2131361878;
		public static final int ln4_mobile_regist_protocal = 2131361882;
		public static final int ln4_mobile_regist_protocal_brief = 2131361883;
		public static final int ln4_mobile_regist_protocal_notice = 2131361881;
		public static final int ln4_mobile_regist_sms = 2131361880;
		public static final int ln4_mobile_regist_submit = 2131361884;
		public static final int ln4_mobile_regist_title = 2131361876;

		/**
		 * The py block spans two ranges. ln4_py_amount_negative and ln4_py_amount_invalid take
		 * 2131361891 and 2131361892; the rest take 2131361909 through 2131361925 except
		 * 2131361911, which is ln4_bulletin further down. Order is mixed even at the end:
		 * ln4_py_copied (2131361924) is declared after ln4_py_call_fail (2131361925).
		 */
		public static final int ln4_py_amount_invalid = 2131361892;
		public static final int ln4_py_amount_negative = 2131361891;
		public static final int ln4_py_tips = 2131361913;
		public static final int ln4_py_title = 2131361912;
		public static final int ln4_py_phone_title = 2131361916;
		public static final int ln4_py_qq_title = 2131361914;
		public static final int ln4_py_weixin_title = 2131361915;
		public static final int ln4_py_up_not_support = 2131361917;
		public static final int ln4_py_ap_not_support = 2131361918;
		public static final int ln4_py_wx_not_install = 2131361919;
		public static final int ln4_py_py_tips = 2131361920;
		public static final int ln4_py_bulletin = 2131361921;
		public static final int ln4_py_cancel = 2131361922;
		public static final int ln4_py_fail = 2131361923;
		public static final int ln4_py_call_fail = 2131361925;
		public static final int ln4_py_copied = 2131361924;
		public static final int ln4_py_disable_title = 2131361909;
		public static final int ln4_py_disable_message = 2131361910;
		
		/**
		 * The ln4_user names hold 2131361893 through 2131361903 once each, from
		 * ln4_user_account_format at the bottom to ln4_user_cert_fail at the top;
		 * ln4_user_psw_format (2131361895) and ln4_user_psw_invalid (2131361896) sit between the
		 * account and mobile entries by value.
		 */
		public static final int ln4_user_account_format = 2131361893;
		public static final int ln4_user_account_overlong = 2131361894;
		public static final int ln4_user_authcode_invalid = 2131361899;
		public static final int ln4_user_cert_fail = 2131361903;
		public static final int ln4_user_check_ok = 2131361902;
		public static final int ln4_user_email_invalid = 2131361901;
		public static final int ln4_user_email_null = 2131361900;
		public static final int ln4_user_mobile_invalid = 2131361898;
		public static final int ln4_user_mobile_null = 2131361897;
		public static final int ln4_user_psw_format = 2131361895;
		public static final int ln4_user_psw_invalid = 2131361896;
		public static final int ln4_mobile_regist_protocol_check = 2131361888;
		public static final int ln4_mobile_regist_protocol_fail = 2131361887;
		public static final int ln4_account_regist_protocol_check = 2131361817;
		public static final int ln4_account_regist_protocol_fail = 2131361816;
		/**
		 * ln4_version takes 2131361889. No String constant uses 2131361890, so the next value up
		 * is ln4_py_amount_negative at 2131361891.
		 */
		public static final int ln4_version = 2131361889;
		public static final int ln4_bulletin = 2131361911;


		/**
		 * ln_notice_protocol (2131361926) and lnfusion_fusionnotice_protocol (2131361927) are
		 * adjacent in value but declared far apart, the latter near the end of this holder.
		 */
		public static final int ln_notice_protocol = 2131361926;

		/**
		 * This lnfusion group holds 2131361928, then 2131361930 through 2131361935, then
		 * 2131361948 through 2131361952; 2131361929 belongs to no String constant, so
		 * lnfusion_version and lnfusion_order_fail are two apart.
		 */
		public static final int lnfusion_default_appname = 2131361935;
		public static final int lnfusion_auto_login_fail = 2131361951;
		public static final int lnfusion_force_update = 2131361948;
		public static final int lnfusion_global_notice = 2131361949;
		public static final int lnfusion_no_payment = 2131361952;
		public static final int lnfusion_pay_request_fail = 2131361950;
		public static final int lnfusion_not_init = 2131361931;
		public static final int lnfusion_order_fail = 2131361930;
		public static final int lnfusion_platform_init_fail = 2131361932;
		public static final int lnfusion_platform_login_fail = 2131361933;
		public static final int lnfusion_platform_pay_fail = 2131361934;
		public static final int lnfusion_version = 2131361928;
		/**
		 * The lnfusion_update names span two ranges: the fifteen declared first take 2131361953
		 * through 2131361967 once each, and the last four (check_fail, verify_fail, patching,
		 * patch_fail) take 2131361936 through 2131361939, below the other lnfusion_update values.
		 */
		public static final int lnfusion_update_downloadfull = 2131361961;
		public static final int lnfusion_update_title = 2131361953;
		public static final int lnfusion_update_install = 2131361954;
		public static final int lnfusion_update_ok = 2131361955;
		public static final int lnfusion_update_submit = 2131361956;
		public static final int lnfusion_update_cancel = 2131361957;
		public static final int lnfusion_update_downloadBrowser = 2131361962;
		public static final int lnfusion_update_pause = 2131361958;
		public static final int lnfusion_update_exit = 2131361959;
		public static final int lnfusion_update_retry = 2131361960;
		public static final int lnfusion_update_install_fail = 2131361966;
  		public static final int lnfusion_update_md5_fail = 2131361965;
		public static final int lnfusion_update_network_fail = 2131361967;
		public static final int lnfusion_update_restart = 2131361964;
		public static final int lnfusion_update_updating = 2131361963;
		public static final int lnfusion_update_check_fail = 2131361936;
		public static final int lnfusion_update_verify_fail = 2131361937;
		public static final int lnfusion_update_patching = 2131361938;
		public static final int lnfusion_update_patch_fail = 2131361939;
		
		/**
		 * These eight cover 2131361940 through 2131361947 once each, in four pairs of a name and
		 * its _tips partner. Which of a pair is lower varies: lnfusion_init_no_appsecret_tips
		 * (2131361941) is above lnfusion_init_no_appsecret (2131361940), while
		 * lnfusion_init_no_appid (2131361942) is below its _tips (2131361943).
		 */
		public static final int lnfusion_init_no_appsecret_tips = 2131361941;
		public static final int lnfusion_init_no_appsecret = 2131361940;
		public static final int lnfusion_init_no_appid = 2131361942;
		public static final int lnfusion_init_no_appid_tips = 2131361943;
		public static final int lnfusion_init_no_ad = 2131361944;
		public static final int lnfusion_init_no_ad_tips = 2131361945;
		public static final int lnfusion_init_no_adversion = 2131361946;
		public static final int lnfusion_init_no_adversion_tips = 2131361947;
		
		/**
		 * The lnsdk_http names take 2131361968 through 2131361980 in declaration order, one step
		 * apart, and the three lnsdk_mcrypt names follow at 2131361981 to 2131361983. No String
		 * constant uses 2131361984 to 2131361986, so lnfusion_fusionnotice_ok resumes at
		 * 2131361987.
		 */
		public static final int lnsdk_http_error = 2131361968;
		public static final int lnsdk_http_parse_error = 2131361969;
		public static final int lnsdk_http_cancel = 2131361970;
		public static final int lnsdk_http_json_error = 2131361971;
		public static final int lnsdk_http_unknow_error = 2131361972;
		public static final int lnsdk_http_download_error = 2131361973;
		public static final int lnsdk_http_status_error = 2131361974;
		public static final int lnsdk_http_connect_error = 2131361975;
		public static final int lnsdk_http_server_error = 2131361976;
		public static final int lnsdk_http_tips_title = 2131361977;
		public static final int lnsdk_http_tips_message = 2131361978;
		public static final int lnsdk_http_tips_retry = 2131361979;
		public static final int lnsdk_http_tips_cancel = 2131361980;
		public static final int lnsdk_mcrypt_null_error = 2131361981;
		public static final int lnsdk_mcrypt_encrypt_error = 2131361982;
		public static final int lnsdk_mcrypt_decrypt_error = 2131361983;
		/**
		 * At 2131361927 this is the lowest of the four lnfusion_fusionnotice names; the other
		 * three take 2131361987 to 2131361989.
		 */
		public static final int lnfusion_fusionnotice_protocol = 2131361927;
		public static final int lnfusion_fusionnotice_ok = 2131361987;
		public static final int lnfusion_fusionnotice_screen_done = 2131361988;
		public static final int lnfusion_fusionnotice_screenshot = 2131361989;
		/**
		 * lnsdk_loading, at 2131361990, is the largest value in String; the smallest is
		 * ln4_account_regist_title at 2131361807.
		 */
		public static final int lnsdk_loading = 2131361990;
	}

	/**
	 * The first eleven Layout constants hold 2130903044 through 2130903054 in declaration order.
	 * ln4_py then jumps to 2130903056, and no Layout constant uses 2130903055, 2130903067 or
	 * 2130903068, so lnsdk_progress_layout at 2130903069 is not one above its declared neighbour.
	 */
	public static final class Layout {
		public static final int ln4_account_regist = 2130903044;
		public static final int ln4_auto_login = 2130903045;
		public static final int ln4_bind = 2130903046;
		public static final int ln4_bind_notice = 2130903047;
		public static final int ln4_cert = 2130903048;
		public static final int ln4_forget_password = 2130903049;
		public static final int ln4_index = 2130903050;
		public static final int ln4_login = 2130903051;
		public static final int ln4_login_record_row = 2130903052;
		public static final int ln4_login_record_window = 2130903053;
		public static final int ln4_mobile_regist = 2130903054;
		public static final int ln4_py = 2130903056;
		public static final int ln4_py_selector = 2130903057;
		public static final int ln4_webview = 2130903058;
		public static final int ln_floatmenu_webview_layout = 2130903059;
		public static final int ln_notice_layout = 2130903060;
		public static final int ln_splash_activity = 2130903061;
		public static final int ln_welcome_layout = 2130903062;
		/**
		 * The four lnfusion layouts are declared in descending value order, 2130903066 down to
		 * 2130903063, the reverse of the ascending run declared above them.
		 */
		public static final int lnfusion_notice_layout = 2130903066;
		public static final int lnfusion_diffupdate_layout = 2130903065;
		public static final int lnfusion_compatupdate_layout = 2130903064;
		public static final int lnfusion_bulletin_layout = 2130903063;
		public static final int lnsdk_progress_layout = 2130903069;

	}

	/**
	 * ln4_style_base holds the lowest Style value, 2131427335, yet is declared in the middle of
	 * the holder; the seventeen entries from ln4_style_background through ln4_style_btn take
	 * 2131427336 through 2131427352 in declaration order.
	 */
	public static final class Style{

		public static final int ln4_style_background = 2131427336;
		public static final int ln4_style_background_notice = 2131427337;
		public static final int ln4_style_line = 2131427338;
		public static final int ln4_style_title = 2131427339;
		public static final int ln4_style_title_layout = 2131427340;
		public static final int ln4_style_tips = 2131427341;
		public static final int ln4_style_tips_contact = 2131427342;
		public static final int ln4_style_options_layout = 2131427343;
		public static final int ln4_style_options = 2131427344;
		public static final int ln4_style_options_primary = 2131427345;
		public static final int ln4_style_submit_layout = 2131427346;
		public static final int ln4_style_edt = 2131427347;
		public static final int ln4_style_edt_account = 2131427348;
		public static final int ln4_style_edt_mobile = 2131427349;
		public static final int ln4_style_edt_password = 2131427350;
		public static final int ln4_style_edt_code = 2131427351;
		public static final int ln4_style_btn = 2131427352;
		/**
		 * ln4_style_btn_countdown jumps to 2131427355, as no Style constant has 2131427353 or
		 * 2131427354. Likewise ln4_style_inline_ibtn at 2131427361 skips 2131427359 and
		 * 2131427360, and ln4_style_window_dropdown at 2131427367 skips 2131427364 to 2131427366.
		 */
		public static final int ln4_style_btn_countdown = 2131427355;
		public static final int ln4_style_protocal_layout = 2131427356;
		public static final int ln4_style_check_protocal = 2131427357;
		public static final int ln4_style_inline_link = 2131427358;
		public static final int ln4_style_base = 2131427335;
		public static final int ln4_style_inline_ibtn = 2131427361;
		public static final int ln4_style_inline_close = 2131427362;
		public static final int ln4_style_inline_back = 2131427363;
		public static final int ln4_style_window_dropdown = 2131427367;
		public static final int ln4_style_auto_login_text = 2131427368;
		public static final int ln4_style_auto_login_logining = 2131427369;
		public static final int ln4_style_bind_notice_label = 2131427370;
		public static final int ln4_style_bind_notice_text = 2131427371;
		public static final int ln4_style_bind_notice_icon = 2131427372;
		public static final int ln4_style_index_icon = 2131427373;
		public static final int ln4_style_index_title = 2131427374;
		public static final int ln4_style_login_record_row_text = 2131427375;
		public static final int ln4_style_login_record_row_remove = 2131427376;
		public static final int ln4_style_login_record_window = 2131427377;
		public static final int ln4_style_py_selector_text = 2131427378;
		public static final int ln4_style_py_btn = 2131427379;
		public static final int ln4_style_py_left = 2131427380;
		public static final int ln4_style_py_right = 2131427381;
		public static final int ln4_style_py_goodname = 2131427382;
		public static final int ln4_style_py_amount = 2131427383;
		public static final int ln4_style_py_account = 2131427384;
		/**
		 * The five ln4_theme names (common, green and dark here at 2131427385 to 2131427387; shine
		 * and simple at 2131427398 and 2131427399) share their suffixes with the five ln4_layout
		 * names at 2131427390 to 2131427394, but nothing here pairs a theme with a layout.
		 */
		public static final int ln4_theme_common = 2131427385;
		public static final int ln4_theme_green = 2131427386;
		public static final int ln4_theme_dark = 2131427387;
		/**
		 * lnsdk_progress_bar_large takes 2131427388, and no Style constant uses 2131427389, so the
		 * ln4_layout run starts at 2131427390.
		 */
		public static final int lnsdk_progress_bar_large = 2131427388;
		public static final int ln4_layout_common = 2131427390;
		public static final int ln4_layout_dark = 2131427391;
		public static final int ln4_layout_green = 2131427392;
		public static final int ln4_layout_shine = 2131427393;
		public static final int ln4_layout_simple = 2131427394;
		public static final int ln4_style_inline_btn = 2131427395;
		public static final int ln4_style_inline_toggle = 2131427396;
		public static final int ln4_style_small_btn = 2131427397;
		public static final int ln4_theme_shine = 2131427398;
		public static final int ln4_theme_simple = 2131427399;
		/**
		 * ln_popupwindow_style (2131427400) and ln_poupwindow (2131427401) are distinct constants;
		 * only the exact spelling used by a caller selects between them.
		 */
		public static final int ln_popupwindow_style = 2131427400;
		public static final int ln_poupwindow = 2131427401;
		public static final int ln_spinner_anim = 2131427402;
	}

	/**
	 * The fifteen Color2 constants cover 2131165184 through 2131165198 exactly once each, in a
	 * scrambled order: lnsdk_transparent_white is lowest and lnsdk_login_text_color highest. From
	 * lnsdk_yellor (2131165193) onward the declarations climb one step at a time.
	 */
	public static final class Color2{
		public static final int lnsdk_blue = 2131165192;
		public static final int lnsdk_brack = 2131165189;
		public static final int lnsdk_gray = 2131165191;
		public static final int lnsdk_orange = 2131165187;
		public static final int lnsdk_red = 2131165185;
		public static final int lnsdk_transparent_brack = 2131165190;
		public static final int lnsdk_transparent_red = 2131165186;
		public static final int lnsdk_transparent_white = 2131165184;
		public static final int lnsdk_white = 2131165188;
		public static final int lnsdk_yellor = 2131165193;
		public static final int lnsdk_text_color = 2131165194;
		public static final int lnsdk_background_color = 2131165195;
		public static final int lnsdk_title_color = 2131165196;
		public static final int lnsdk_title_background_color = 2131165197;
		public static final int lnsdk_login_text_color = 2131165198;
	}

	/**
	 * Five Raw constants take 2131099648 through 2131099652 in declaration order, one step apart;
	 * their one-letter suffixes carry no meaning shown here.
	 */
	public static final class Raw {
		public static final int ln4_py_a = 2131099648;

		public static final int ln4_py_h = 2131099649;

		public static final int ln4_py_u = 2131099650;

		public static final int ln4_py_w = 2131099651;

		public static final int ln4_py_y = 2131099652;

	}

	/**
	 * Drawable's declaration order differs from its numeric order throughout. Its lowest value,
	 * 2130837519, is float_image_left, declared near the middle, which is a different number from
	 * ln4_float_image_left (2130837557) despite the similar name.
	 */
	public static final class Drawable {

		/**
		 * The first triples follow a base, _dark, _green naming pattern with one-step values,
		 * 2130837523 to 2130837525 and then 2130837529 to 2130837531; no Drawable constant uses
		 * 2130837526 to 2130837528, so the triples are not packed.
		 */
		public static final int ln4_background = 2130837523;
		public static final int ln4_background_dark = 2130837524;
		public static final int ln4_background_green = 2130837525;
		public static final int ln4_button_light = 2130837529;
		public static final int ln4_button_light_dark = 2130837530;
		public static final int ln4_button_light_green = 2130837531;
		public static final int ln4_button_under = 2130837535;
		public static final int ln4_button_under_dark = 2130837536;
		public static final int ln4_button_under_green = 2130837537;
		public static final int ln4_checked = 2130837538;
		public static final int ln4_checked_dark = 2130837539;
		public static final int ln4_checked_green = 2130837540;
		public static final int ln4_close = 2130837544;
		public static final int ln4_close_dark = 2130837545;
		public static final int ln4_close_green = 2130837546;
		public static final int ln4_down = 2130837547;
		public static final int ln4_down_dark = 2130837548;
		public static final int ln4_down_green = 2130837549;
		public static final int ln4_float_bbs = 2130837553;
		public static final int ln4_float_bg = 2130837554;
		public static final int ln4_float_gift = 2130837555;
		public static final int ln4_float_icon = 2130837556;
		public static final int ln4_float_image_left = 2130837557;
		public static final int ln4_float_msg = 2130837558;
		public static final int ln4_float_ucenter = 2130837559;
		public static final int ln4_left = 2130837566;
		public static final int ln4_left_dark = 2130837567;
		public static final int ln4_left_green = 2130837568;
		public static final int ln4_valrovan_icon = 2130837569;
		public static final int ln4_valrovan_icon_dark = 2130837570;
		public static final int ln4_valrovan_icon_green = 2130837571;
		public static final int ln4_notice = 2130837575;
		public static final int ln4_notice_dark = 2130837576;
		public static final int ln4_notice_green = 2130837577;
		/**
		 * The fifteen ln4_psw names hold 2130837701 through 2130837715, so by value they belong to
		 * the block that starts at ln4_button_inline, not beside ln4_py_coin (2130837581), which
		 * is declared right after them.
		 */
		public static final int ln4_psw_light = 2130837701;
		public static final int ln4_psw_light_dark = 2130837702;
		public static final int ln4_psw_light_green = 2130837703;
		public static final int ln4_psw_light_shine = 2130837704;
		public static final int ln4_psw_light_simple = 2130837705;
		public static final int ln4_psw_toggle_selector = 2130837706;
		public static final int ln4_psw_toggle_selector_dark = 2130837707;
		public static final int ln4_psw_toggle_selector_green = 2130837708;
		public static final int ln4_psw_toggle_selector_shine = 2130837709;
		public static final int ln4_psw_toggle_selector_simple = 2130837710;
		public static final int ln4_psw_under = 2130837711;
		public static final int ln4_psw_under_dark = 2130837712;
		public static final int ln4_psw_under_green = 2130837713;
		public static final int ln4_psw_under_shine = 2130837714;
		public static final int ln4_psw_under_simple = 2130837715;
		public static final int ln4_py_coin = 2130837581;
		public static final int ln4_right = 2130837582;
		public static final int ln4_right_dark = 2130837583;
		public static final int ln4_right_green = 2130837584;
		public static final int ln4_unchecked = 2130837585;
		public static final int ln4_unchecked_dark = 2130837586;
		public static final int ln4_unchecked_green = 2130837587;
		public static final int ln4_up = 2130837588;
		public static final int ln4_up_dark = 2130837589;
		public static final int ln4_up_green = 2130837590;
		/**
		 * The twenty ln_ and lnfusion_ entries from ln_back_btn to lnfusion_login_quick_back take
		 * 2130837591 through 2130837610 in declaration order. ln_login_colse (2130837597) and
		 * lnfusion_login_colse (2130837609) are separate values, as are the two diffupdate
		 * progress bar names.
		 */
		public static final int ln_back_btn = 2130837591;
		public static final int ln_dialog_bg = 2130837592;
		public static final int ln_edt_input_bg_single = 2130837593;
		public static final int ln_fusion_diffupdate_progressbar = 2130837594;
		public static final int ln_fusion_progress_bar_states = 2130837595;
		public static final int ln_input_bg_single = 2130837596;
		public static final int ln_login_colse = 2130837597;
		public static final int ln_login_quick_back = 2130837598;
		public static final int ln_logo = 2130837599;
		public static final int ln_red_point = 2130837600;
		public static final int ln_welcome_bar_bg = 2130837601;
		public static final int lnfusion_back_btn = 2130837602;
		public static final int lnfusion_btn_blue_bg = 2130837603;
		public static final int lnfusion_btn_white_bg = 2130837604;
		public static final int lnfusion_dialog_bg = 2130837605;
		public static final int lnfusion_diffupdate_progressbar = 2130837606;
		public static final int lnfusion_edt_input_bg_single = 2130837607;
		public static final int lnfusion_input_bg_single = 2130837608;
		public static final int lnfusion_login_colse = 2130837609;
		public static final int lnfusion_login_quick_back = 2130837610;
		public static final int float_image_left = 2130837519;
		/**
		 * No Drawable constant uses 2130837611, so the three lnsdk entries take 2130837612 to
		 * 2130837614, one above the ln_ and lnfusion_ run.
		 */
		public static final int lnsdk_dialog_shape = 2130837612;
		public static final int lnsdk_progress_bar_states = 2130837613;
		public static final int lnsdk_progress_shape = 2130837614;

		/**
		 * From here to ln4_background_simple, together with the ln4_psw names above, each of
		 * 2130837642 through 2130837721 is used once. Declarations climb from 2130837644 to
		 * 2130837700, jump to 2130837716 at ln4_right_shine, and end with 2130837642 and
		 * 2130837643. No Drawable constant uses 2130837615 through 2130837641.
		 */
		public static final int ln4_button_inline = 2130837644;
		public static final int ln4_button_inline_clicked_shine = 2130837645;
		public static final int ln4_button_inline_clicked_simple = 2130837646;
		public static final int ln4_button_inline_dark = 2130837647;
		public static final int ln4_button_inline_disable_shine = 2130837648;
		public static final int ln4_button_inline_disable_simple = 2130837649;
		public static final int ln4_button_inline_green = 2130837650;
		public static final int ln4_button_inline_selector = 2130837651;
		public static final int ln4_button_inline_selector_dark = 2130837652;
		public static final int ln4_button_inline_selector_green = 2130837653;
		public static final int ln4_button_inline_selector_shine = 2130837654;
		public static final int ln4_button_inline_selector_simple = 2130837655;
		public static final int ln4_button_inline_shine = 2130837656;
		public static final int ln4_button_inline_simple = 2130837657;
		public static final int ln4_button_light_clicked = 2130837658;
		public static final int ln4_button_light_clicked_dark = 2130837659;
		public static final int ln4_button_light_clicked_green = 2130837660;
		public static final int ln4_button_light_clicked_shine = 2130837661;
		public static final int ln4_button_light_clicked_simple = 2130837662;
		public static final int ln4_button_light_selector = 2130837663;
		public static final int ln4_button_light_selector_dark = 2130837664;
		public static final int ln4_button_light_selector_green = 2130837665;
		public static final int ln4_button_light_selector_shine = 2130837666;
		public static final int ln4_button_light_selector_simple = 2130837667;
		public static final int ln4_button_light_shine = 2130837668;
		public static final int ln4_button_light_simple = 2130837669;
		public static final int ln4_button_under_clicked_shine = 2130837670;
		public static final int ln4_button_under_clicked_simple = 2130837671;
		public static final int ln4_button_under_selector = 2130837672;
		public static final int ln4_button_under_selector_dark = 2130837673;
		public static final int ln4_button_under_selector_green = 2130837674;
		public static final int ln4_button_under_selector_shine = 2130837675;
		public static final int ln4_button_under_selector_simple = 2130837676;
		public static final int ln4_button_under_shine = 2130837677;
		public static final int ln4_button_under_simple = 2130837678;
		public static final int ln4_check_toggle_selector = 2130837679;
		public static final int ln4_check_toggle_selector_dark = 2130837680;
		public static final int ln4_check_toggle_selector_green = 2130837681;
		public static final int ln4_check_toggle_selector_shine = 2130837682;
		public static final int ln4_check_toggle_selector_simple = 2130837683;
		public static final int ln4_checked_shine = 2130837684;
		public static final int ln4_checked_simple = 2130837685;
		public static final int ln4_close_shine = 2130837686;
		public static final int ln4_close_simple = 2130837687;
		public static final int ln4_down_shine = 2130837688;
		public static final int ln4_down_simple = 2130837689;
		public static final int ln4_dropdown_toggle_selector = 2130837690;
		public static final int ln4_dropdown_toggle_selector_dark = 2130837691;
		public static final int ln4_dropdown_toggle_selector_green = 2130837692;
		public static final int ln4_dropdown_toggle_selector_shine = 2130837693;
		public static final int ln4_dropdown_toggle_selector_simple = 2130837694;
		public static final int ln4_input_shine = 2130837695;
		public static final int ln4_input_simple = 2130837696;
		public static final int ln4_left_shine = 2130837697;
		public static final int ln4_left_simple = 2130837698;
		public static final int ln4_notice_shine = 2130837699;
		public static final int ln4_notice_simple = 2130837700;
		public static final int ln4_right_shine = 2130837716;
		public static final int ln4_right_simple = 2130837717;
		public static final int ln4_unchecked_shine = 2130837718;
		public static final int ln4_unchecked_simple = 2130837719;
		public static final int ln4_up_shine = 2130837720;
		public static final int ln4_up_simple = 2130837721;
		/**
		 * ln4_background_shine and ln4_background_simple are the first two values of this block
		 * but declared last; ln4_background, _dark and _green sit far away at 2130837523 to
		 * 2130837525.
		 */
		public static final int ln4_background_shine = 2130837642;
		public static final int ln4_background_simple = 2130837643;

	}

	/**
	 * Dimen entries are listed in text order of their names (dp1, dp10, dp100, dp11, ...), not by
	 * number, yet for every N from 1 to 100 the value of dpN is 2131230726 + N: dp1 is 2131230727,
	 * dp10 is 2131230736, dp100 is 2131230826. A dpN value up to 100 can be checked by that
	 * subtraction.
	 */
	public static final class Dimen {
		public static final int dp1 = 2131230727;
		public static final int dp10 = 2131230736;
		/**
		 * Above dp100 that rule stops: dp150, dp200 and so on up to dp500 take 2131230827 to
		 * 2131230834, one step for each rise of 50 in the name. 2131230726 + 101 would equal
		 * dp150's value, 2131230827, so the small-size rule cannot be extended past 100.
		 */
		public static final int dp100 = 2131230826;
		public static final int dp11 = 2131230737;
		public static final int dp12 = 2131230738;
		public static final int dp13 = 2131230739;
		public static final int dp14 = 2131230740;
		/**
		 * dp140 sits between dp14 and dp15 by name, but its value, 2131230835, is the largest of
		 * the dp entries, above dp500 and one below sp10.
		 */
		public static final int dp140 = 2131230835;
		public static final int dp15 = 2131230741;
		public static final int dp150 = 2131230827;
		public static final int dp16 = 2131230742;
		public static final int dp17 = 2131230743;
		public static final int dp18 = 2131230744;
		public static final int dp19 = 2131230745;
		public static final int dp2 = 2131230728;
		public static final int dp20 = 2131230746;
		public static final int dp200 = 2131230828;
		public static final int dp21 = 2131230747;
		public static final int dp22 = 2131230748;
		public static final int dp23 = 2131230749;
		public static final int dp24 = 2131230750;
		public static final int dp25 = 2131230751;
		public static final int dp250 = 2131230829;
		public static final int dp26 = 2131230752;
		public static final int dp27 = 2131230753;
		public static final int dp28 = 2131230754;
		public static final int dp29 = 2131230755;
		public static final int dp3 = 2131230729;
		public static final int dp30 = 2131230756;
		public static final int dp300 = 2131230830;
		public static final int dp31 = 2131230757;
		public static final int dp32 = 2131230758;
		public static final int dp33 = 2131230759;
		public static final int dp34 = 2131230760;
		public static final int dp35 = 2131230761;
		public static final int dp350 = 2131230831;
		public static final int dp36 = 2131230762;
		public static final int dp37 = 2131230763;
		public static final int dp38 = 2131230764;
		public static final int dp39 = 2131230765;
		public static final int dp4 = 2131230730;
		public static final int dp40 = 2131230766;
		public static final int dp400 = 2131230832;
		public static final int dp41 = 2131230767;
		public static final int dp42 = 2131230768;
		public static final int dp43 = 2131230769;
		public static final int dp44 = 2131230770;
		public static final int dp45 = 2131230771;
		public static final int dp450 = 2131230833;
		public static final int dp46 = 2131230772;
		public static final int dp47 = 2131230773;
		public static final int dp48 = 2131230774;
		public static final int dp49 = 2131230775;
		public static final int dp5 = 2131230731;
		public static final int dp50 = 2131230776;
		public static final int dp500 = 2131230834;
		public static final int dp51 = 2131230777;
		public static final int dp52 = 2131230778;
		public static final int dp53 = 2131230779;
		public static final int dp54 = 2131230780;
		public static final int dp55 = 2131230781;
		public static final int dp56 = 2131230782;
		public static final int dp57 = 2131230783;
		public static final int dp58 = 2131230784;
		public static final int dp59 = 2131230785;
		public static final int dp6 = 2131230732;
		public static final int dp60 = 2131230786;
		public static final int dp61 = 2131230787;
		public static final int dp62 = 2131230788;
		public static final int dp63 = 2131230789;
		public static final int dp64 = 2131230790;
		public static final int dp65 = 2131230791;
		public static final int dp66 = 2131230792;
		public static final int dp67 = 2131230793;
		public static final int dp68 = 2131230794;
		public static final int dp69 = 2131230795;
		public static final int dp7 = 2131230733;
		public static final int dp70 = 2131230796;
		public static final int dp71 = 2131230797;
		public static final int dp72 = 2131230798;
		public static final int dp73 = 2131230799;
		public static final int dp74 = 2131230800;
		public static final int dp75 = 2131230801;
		public static final int dp76 = 2131230802;
		public static final int dp77 = 2131230803;
		public static final int dp78 = 2131230804;
		public static final int dp79 = 2131230805;
		public static final int dp8 = 2131230734;
		public static final int dp80 = 2131230806;
		public static final int dp81 = 2131230807;
		public static final int dp82 = 2131230808;
		public static final int dp83 = 2131230809;
		public static final int dp84 = 2131230810;
		public static final int dp85 = 2131230811;
		public static final int dp86 = 2131230812;
		public static final int dp87 = 2131230813;
		public static final int dp88 = 2131230814;
		public static final int dp89 = 2131230815;
		public static final int dp9 = 2131230735;
		public static final int dp90 = 2131230816;
		public static final int dp91 = 2131230817;
		public static final int dp92 = 2131230818;
		public static final int dp93 = 2131230819;
		public static final int dp94 = 2131230820;
		public static final int dp95 = 2131230821;
		public static final int dp96 = 2131230822;
		public static final int dp97 = 2131230823;
		public static final int dp98 = 2131230824;
		public static final int dp99 = 2131230825;
		/**
		 * For every N from 10 to 30, spN is 2131230826 + N, so sp10 is 2131230836 and sp30 is
		 * 2131230856; the sp run begins right after dp140, and no sp entry exists below 10 or
		 * above 30.
		 */
		public static final int sp10 = 2131230836;
		public static final int sp11 = 2131230837;
		public static final int sp12 = 2131230838;
		public static final int sp13 = 2131230839;
		public static final int sp14 = 2131230840;
		public static final int sp15 = 2131230841;
		public static final int sp16 = 2131230842;
		public static final int sp17 = 2131230843;
		public static final int sp18 = 2131230844;
		public static final int sp19 = 2131230845;
		public static final int sp20 = 2131230846;
		public static final int sp21 = 2131230847;
		public static final int sp22 = 2131230848;
		public static final int sp23 = 2131230849;
		public static final int sp24 = 2131230850;
		public static final int sp25 = 2131230851;
		public static final int sp26 = 2131230852;
		public static final int sp27 = 2131230853;
		public static final int sp28 = 2131230854;
		public static final int sp29 = 2131230855;
		public static final int sp30 = 2131230856;
	}

	/**
	 * Id entries are in character-code order of their names: digits and upper-case letters before
	 * underscore, underscore before lower-case letters, so ln4_ names precede ln_, then lnfusion_,
	 * lnsdk_ and progressBar1. Values follow screens instead, and no two Id names share a value,
	 * so every Id can be a separate case label in one switch.
	 */
	public static final class Id {
		/**
		 * The fourteen ln4_account_regist ids take 2131296316 to 2131296329 once each;
		 * ln4_account_regist_title_layout is lowest and ln4_account_regist_submit_btn highest.
		 */
		public static final int ln4_account_regist_accout_edt = 2131296323;

		public static final int ln4_account_regist_back_ibtn = 2131296318;

		public static final int ln4_account_regist_core_layout = 2131296322;

		public static final int ln4_account_regist_guest_txt = 2131296320;

		public static final int ln4_account_regist_mobile_regist_txt = 2131296321;

		public static final int ln4_account_regist_option_layout = 2131296319;

		public static final int ln4_account_regist_protocal_chk = 2131296327;

		public static final int ln4_account_regist_protocal_txt = 2131296328;

		public static final int ln4_account_regist_psw_chk = 2131296325;

		public static final int ln4_account_regist_psw_edt = 2131296326;

		public static final int ln4_account_regist_psw_layout = 2131296324;

		public static final int ln4_account_regist_submit_btn = 2131296329;

		public static final int ln4_account_regist_title_layout = 2131296316;

		public static final int ln4_account_regist_title_txt = 2131296317;

		/**
		 * The ln4_auto_login ids continue directly at 2131296330 through 2131296338, so
		 * ln4_auto_login_account_txt is one above ln4_account_regist_submit_btn.
		 */
		public static final int ln4_auto_login_account_txt = 2131296330;

		public static final int ln4_auto_login_left_bracket_txt = 2131296336;

		public static final int ln4_auto_login_loading = 2131296334;

		public static final int ln4_auto_login_logining_txt = 2131296333;

		public static final int ln4_auto_login_message_txt = 2131296331;

		public static final int ln4_auto_login_right_bracket_txt = 2131296338;

		public static final int ln4_auto_login_submit_layout = 2131296332;

		public static final int ln4_auto_login_switch_txt = 2131296335;

		public static final int ln4_auto_login_timer_txt = 2131296337;

		/**
		 * The ln4_bind and ln4_bind_notice ids together take 2131296339 through 2131296360 once
		 * each. Name order puts ln4_bind_phone_edt (2131296343) and ln4_bind_submit_btn
		 * (2131296347) after all the notice entries, although their values are lower.
		 */
		public static final int ln4_bind_close_ibtn = 2131296341;

		public static final int ln4_bind_code_btn = 2131296345;

		public static final int ln4_bind_code_edt = 2131296346;

		public static final int ln4_bind_code_layout = 2131296344;

		public static final int ln4_bind_core_layout = 2131296342;

		public static final int ln4_bind_notice_account_layout = 2131296348;

		public static final int ln4_bind_notice_account_txt = 2131296349;

		public static final int ln4_bind_notice_alert_img = 2131296353;

		public static final int ln4_bind_notice_alert_txt = 2131296354;

		public static final int ln4_bind_notice_btn_layout = 2131296352;

		public static final int ln4_bind_notice_left_bracket_txt = 2131296357;

		public static final int ln4_bind_notice_password_txt = 2131296351;

		public static final int ln4_bind_notice_psw_layout = 2131296350;

		public static final int ln4_bind_notice_right_bracket_txt = 2131296359;

		public static final int ln4_bind_notice_skip_btn = 2131296355;

		public static final int ln4_bind_notice_skip_timer_txt = 2131296358;

		public static final int ln4_bind_notice_skip_txt = 2131296356;

		public static final int ln4_bind_notice_submit_btn = 2131296360;

		public static final int ln4_bind_phone_edt = 2131296343;

		public static final int ln4_bind_submit_btn = 2131296347;

		public static final int ln4_bind_title_layout = 2131296339;

		public static final int ln4_bind_title_txt = 2131296340;

		/**
		 * The ln4_forget_password ids cover 2131296361 through 2131296378, and the ln4_index ids
		 * continue at 2131296379 through 2131296388.
		 */
		public static final int ln4_forget_password_accout_edt = 2131296371;

		public static final int ln4_forget_password_back_ibtn = 2131296363;

		public static final int ln4_forget_password_code_btn = 2131296376;

		public static final int ln4_forget_password_code_edt = 2131296377;

		public static final int ln4_forget_password_code_layout = 2131296375;

		public static final int ln4_forget_password_contact_layout = 2131296366;

		public static final int ln4_forget_password_core_layout = 2131296370;

		public static final int ln4_forget_password_message_layout = 2131296364;

		public static final int ln4_forget_password_phone_txt = 2131296369;

		public static final int ln4_forget_password_psw_chk = 2131296373;

		public static final int ln4_forget_password_psw_edt = 2131296374;

		public static final int ln4_forget_password_psw_layout = 2131296372;

		public static final int ln4_forget_password_qq_txt = 2131296367;

		public static final int ln4_forget_password_submit_btn = 2131296378;

		public static final int ln4_forget_password_tips_txt = 2131296365;

		public static final int ln4_forget_password_title_layout = 2131296361;

		public static final int ln4_forget_password_title_txt = 2131296362;

		public static final int ln4_forget_password_weixin_txt = 2131296368;

		public static final int ln4_index_account_btn = 2131296387;

		public static final int ln4_index_contact_layout = 2131296382;

		public static final int ln4_index_guest_btn = 2131296388;

		public static final int ln4_index_logo_img = 2131296380;

		public static final int ln4_index_phone_txt = 2131296385;

		public static final int ln4_index_qq_txt = 2131296383;

		public static final int ln4_index_quick_reg_btn = 2131296386;

		public static final int ln4_index_title_layout = 2131296379;

		public static final int ln4_index_title_txt = 2131296381;

		public static final int ln4_index_weixin_txt = 2131296384;

		/**
		 * The login screen's ids run from 2131296389 to 2131296407, but one value in that span,
		 * 2131296403, is ln_login_record_row_layout, which name order places far below among the
		 * ln_ entries.
		 */
		public static final int ln4_login_account_chk = 2131296397;

		public static final int ln4_login_account_layout = 2131296396;

		public static final int ln4_login_accout_edt = 2131296398;

		public static final int ln4_login_back_ibtn = 2131296391;

		public static final int ln4_login_core_layout = 2131296395;

		public static final int ln4_login_forget_psw_txt = 2131296394;

		public static final int ln4_login_guest_txt = 2131296393;

		public static final int ln4_login_option_layout = 2131296392;

		public static final int ln4_login_psw_chk = 2131296400;

		public static final int ln4_login_psw_edt = 2131296401;

		public static final int ln4_login_psw_layout = 2131296399;

		public static final int ln4_login_record_layout = 2131296406;

		public static final int ln4_login_record_list = 2131296407;

		public static final int ln4_login_record_remove_ibtn = 2131296405;

		public static final int ln4_login_record_txt = 2131296404;

		public static final int ln4_login_submit_btn = 2131296402;

		public static final int ln4_login_title_layout = 2131296389;

		public static final int ln4_login_title_txt = 2131296390;

		/**
		 * The ln4_mobile_regist ids use 2131296408 through 2131296424. No Id constant holds
		 * 2131296425 to 2131296433, so ln4_py_bg_layout at 2131296434 opens the next run.
		 */
		public static final int ln4_mobile_regist_account_regist_txt = 2131296413;

		public static final int ln4_mobile_regist_accout_edt = 2131296415;

		public static final int ln4_mobile_regist_back_ibtn = 2131296410;

		public static final int ln4_mobile_regist_code_btn = 2131296420;

		public static final int ln4_mobile_regist_code_edt = 2131296421;

		public static final int ln4_mobile_regist_code_layout = 2131296419;

		public static final int ln4_mobile_regist_core_layout = 2131296414;

		public static final int ln4_mobile_regist_guest_txt = 2131296412;

		public static final int ln4_mobile_regist_option_layout = 2131296411;

		public static final int ln4_mobile_regist_protocal_chk = 2131296422;

		public static final int ln4_mobile_regist_protocal_txt = 2131296423;

		public static final int ln4_mobile_regist_psw_chk = 2131296417;

		public static final int ln4_mobile_regist_psw_edt = 2131296418;

		public static final int ln4_mobile_regist_psw_layout = 2131296416;

		public static final int ln4_mobile_regist_submit_btn = 2131296424;

		public static final int ln4_mobile_regist_title_layout = 2131296408;

		public static final int ln4_mobile_regist_title_txt = 2131296409;

		/**
		 * The ln4_py ids use 2131296434 through 2131296455 once each; ln4_py_core_layout
		 * (2131296448) comes numerically after the three contact entries at 2131296445 to
		 * 2131296447, not beside the other layouts.
		 */
		public static final int ln4_py_bg_layout = 2131296434;

		public static final int ln4_py_close_btn = 2131296437;

		public static final int ln4_py_contact_txt = 2131296444;

		public static final int ln4_py_core_layout = 2131296448;

		public static final int ln4_py_info_account_txt = 2131296441;

		public static final int ln4_py_info_amount_txt = 2131296440;

		public static final int ln4_py_info_goodname_txt = 2131296439;

		public static final int ln4_py_info_layout = 2131296438;

		public static final int ln4_py_left_btn = 2131296449;

		public static final int ln4_py_message_layout = 2131296442;

		public static final int ln4_py_phone_txt = 2131296447;

		public static final int ln4_py_qq_txt = 2131296445;

		public static final int ln4_py_right_btn = 2131296450;

		public static final int ln4_py_scroll = 2131296451;

		public static final int ln4_py_scroll_layout = 2131296452;

		public static final int ln4_py_selector_img = 2131296454;

		public static final int ln4_py_selector_layout = 2131296453;

		public static final int ln4_py_selector_txt = 2131296455;

		public static final int ln4_py_tips_txt = 2131296443;

		public static final int ln4_py_title_layout = 2131296435;

		public static final int ln4_py_title_txt = 2131296436;

		public static final int ln4_py_weixin_txt = 2131296446;

		/**
		 * The ln4_webview ids take 2131296456 to 2131296461, and the ln_fusion_floatmenu ids
		 * continue at 2131296462 to 2131296466 though declared further down.
		 */
		public static final int ln4_webview_back_ibtn = 2131296457;

		public static final int ln4_webview_close_ibtn = 2131296459;

		public static final int ln4_webview_progress = 2131296460;

		public static final int ln4_webview_title_layout = 2131296456;

		public static final int ln4_webview_title_txt = 2131296458;

		public static final int ln4_webview_webview = 2131296461;

		public static final int ln_bulletin_content_txt = 2131296476;

		public static final int ln_bulletin_content_web = 2131296475;

		public static final int ln_bulletin_ibtn_close = 2131296473;

		public static final int ln_bulletin_title_txt = 2131296474;

		public static final int ln_fusion_diffupdate_content_txt = 2131296489;

		public static final int ln_fusion_diffupdate_content_web = 2131296488;

		public static final int ln_fusion_diffupdate_exit_btn = 2131296491;

		public static final int ln_fusion_diffupdate_ok_btn = 2131296492;

		public static final int ln_fusion_diffupdate_progressbar = 2131296490;

		public static final int ln_fusion_diffupdate_title_txt = 2131296487;

		/**
		 * ln_fusion_floatmenu_webView (2131296466) and ln_fusion_floatmenu_webview_pb (2131296465)
		 * differ by letter case as well as suffix; a caller must match the upper-case V exactly.
		 */
		public static final int ln_fusion_floatmenu_back_btn = 2131296462;

		public static final int ln_fusion_floatmenu_close = 2131296464;

		public static final int ln_fusion_floatmenu_title = 2131296463;

		public static final int ln_fusion_floatmenu_webView = 2131296466;

		public static final int ln_fusion_floatmenu_webview_pb = 2131296465;

		public static final int ln_login_record_row_layout = 2131296403;

		/**
		 * The ln_notice ids take 2131296467 to 2131296470, and ln_splash_img,
		 * ln_welcome_txt_account and the ln_bulletin ids follow at 2131296471 through 2131296476.
		 */
		public static final int ln_notice_content_txt = 2131296470;

		public static final int ln_notice_content_web = 2131296469;

		public static final int ln_notice_ibtn_close = 2131296467;

		public static final int ln_notice_title_txt = 2131296468;

		public static final int ln_splash_img = 2131296471;

		public static final int ln_welcome_txt_account = 2131296472;

		/**
		 * The lnfusion_notice ids are split: title, content, exit and ok take 2131296493 to
		 * 2131296497, while buttons and screenshot take 2131296505 and 2131296506. No Id constant
		 * holds 2131296498 to 2131296502; progressBar1 and lnsdk_progress_txt sit at 2131296503
		 * and 2131296504 between them.
		 */
		public static final int lnfusion_notice_buttons = 2131296505;

		public static final int lnfusion_notice_content_txt = 2131296495;

		public static final int lnfusion_notice_content_web = 2131296494;

		public static final int lnfusion_notice_exit_btn = 2131296496;

		public static final int lnfusion_notice_ok_btn = 2131296497;

		public static final int lnfusion_notice_screenshot_btn = 2131296506;

		public static final int lnfusion_notice_title_txt = 2131296493;

		/**
		 * The lnfusion_update ids take 2131296477 through 2131296486, and the ln_fusion_diffupdate
		 * ids continue at 2131296487 through 2131296492.
		 */
		public static final int lnfusion_update_content_txt = 2131296481;

		public static final int lnfusion_update_content_web = 2131296479;

		public static final int lnfusion_update_control_layout = 2131296484;

		public static final int lnfusion_update_no_btn = 2131296485;

		public static final int lnfusion_update_notice_txt = 2131296482;

		public static final int lnfusion_update_progress_txt = 2131296483;

		public static final int lnfusion_update_progressbar = 2131296480;

		public static final int lnfusion_update_title_layout = 2131296477;

		public static final int lnfusion_update_title_txt = 2131296478;

		public static final int lnfusion_update_yes_btn = 2131296486;

		public static final int lnsdk_progress_txt = 2131296504;

		/**
		 * progressBar1 is the one Id name outside the ln prefixes; it sorts last because p follows
		 * l in character order.
		 */
		public static final int progressBar1 = 2131296503;
	}

	/**
	 * Four Anim constants take 2130968576 through 2130968579 in declaration order, one step apart.
	 */
	public static final class Anim {
		public static final int ln4_anim_slidedown = 2130968576;
		public static final int ln4_anim_slideup = 2130968577;
		public static final int ln_dialog_enter = 2130968578;
		public static final int ln_dialog_exit = 2130968579;
	}

	/**
	 * The main body of Attr climbs one step at a time from 2130772006
	 * (ln4_theme_account_regist_back) to 2130772118 (ln4_theme_webview_title) in declaration
	 * order, with one exception: 2130772114 is ln4_theme_up, declared in the tail block.
	 */
	public static final class Attr {

		public static final int ln4_theme_account_regist_back = 2130772006;
		public static final int ln4_theme_account_regist_check_text = 2130772007;
		public static final int ln4_theme_account_regist_check_toggle = 2130772008;
		public static final int ln4_theme_account_regist_edt_hint = 2130772009;
		public static final int ln4_theme_account_regist_edt_text = 2130772010;
		public static final int ln4_theme_account_regist_input = 2130772011;
		public static final int ln4_theme_account_regist_line = 2130772012;
		public static final int ln4_theme_account_regist_link_text = 2130772013;
		public static final int ln4_theme_account_regist_options_left = 2130772014;
		public static final int ln4_theme_account_regist_options_right = 2130772015;
		public static final int ln4_theme_account_regist_psw_toggle = 2130772016;
		public static final int ln4_theme_account_regist_submit_bg = 2130772017;
		public static final int ln4_theme_account_regist_submit_text = 2130772018;
		public static final int ln4_theme_account_regist_title = 2130772019;

		public static final int ln4_theme_auto_login_switch_bg = 2130772020;
		public static final int ln4_theme_auto_login_switch_text = 2130772021;
		public static final int ln4_theme_auto_login_text = 2130772022;
		public static final int ln4_theme_auto_login_title = 2130772023;
		/**
		 * ln4_theme_bg_color (2130772024) is a different constant from ln4_theme_bg in the tail
		 * block (2130771968); the names differ only by the _color suffix.
		 */
		public static final int ln4_theme_bg_color = 2130772024;

		public static final int ln4_theme_bind_close = 2130772025;
		public static final int ln4_theme_bind_edt_hint = 2130772026;
		public static final int ln4_theme_bind_edt_text = 2130772027;
		public static final int ln4_theme_bind_input = 2130772028;
		public static final int ln4_theme_bind_line = 2130772029;
		public static final int ln4_theme_bind_notice_alert = 2130772030;
		public static final int ln4_theme_bind_notice_content = 2130772031;
		public static final int ln4_theme_bind_notice_skip_bg = 2130772032;
		public static final int ln4_theme_bind_notice_skip_text = 2130772033;
		public static final int ln4_theme_bind_notice_submit_bg = 2130772034;
		public static final int ln4_theme_bind_notice_submit_text = 2130772035;
		public static final int ln4_theme_bind_sms_bg = 2130772036;
		public static final int ln4_theme_bind_sms_text = 2130772037;
		public static final int ln4_theme_bind_submit_bg = 2130772038;
		public static final int ln4_theme_bind_submit_text = 2130772039;
		public static final int ln4_theme_bind_title = 2130772040;

		public static final int ln4_theme_btn_inline_bg = 2130772041;
		public static final int ln4_theme_btn_inline_clicked_bg = 2130772042;
		public static final int ln4_theme_btn_inline_disable_bg = 2130772043;
		public static final int ln4_theme_btn_inline_text = 2130772044;
		/**
		 * The _clicked_bg and _disable_bg entries for the light and under buttons take 2130772045
		 * to 2130772048, while their _bg and _text partners are in the tail block at 2130771976 to
		 * 2130771979.
		 */
		public static final int ln4_theme_btn_light_clicked_bg = 2130772045;
		public static final int ln4_theme_btn_light_disable_bg = 2130772046;
		public static final int ln4_theme_btn_under_clicked_bg = 2130772047;
		public static final int ln4_theme_btn_under_disable_bg = 2130772048;
		public static final int ln4_theme_checked = 2130772049;
		public static final int ln4_theme_close = 2130772050;
		public static final int ln4_theme_down = 2130772051;

		public static final int ln4_theme_forget_psw_back = 2130772052;
		public static final int ln4_theme_forget_psw_edt_hint = 2130772053;
		public static final int ln4_theme_forget_psw_edt_text = 2130772054;
		public static final int ln4_theme_forget_psw_input = 2130772055;
		public static final int ln4_theme_forget_psw_line = 2130772056;
		public static final int ln4_theme_forget_psw_psw_toggle = 2130772057;
		public static final int ln4_theme_forget_psw_sms_bg = 2130772058;
		public static final int ln4_theme_forget_psw_sms_text = 2130772059;
		public static final int ln4_theme_forget_psw_submit_bg = 2130772060;
		public static final int ln4_theme_forget_psw_submit_text = 2130772061;
		public static final int ln4_theme_forget_psw_tips = 2130772062;
		public static final int ln4_theme_forget_psw_title = 2130772063;

		public static final int ln4_theme_index_btn_bg = 2130772064;
		public static final int ln4_theme_index_btn_primary_bg = 2130772065;
		public static final int ln4_theme_index_btn_primary_text = 2130772066;
		public static final int ln4_theme_index_btn_text = 2130772067;

		public static final int ln4_theme_index_tips = 2130772068;
		public static final int ln4_theme_input = 2130772069;
		public static final int ln4_theme_left = 2130772070;
		public static final int ln4_theme_login_back = 2130772071;
		public static final int ln4_theme_login_dropdown_toggle = 2130772072;
		public static final int ln4_theme_login_edt_hint = 2130772073;
		public static final int ln4_theme_login_edt_text = 2130772074;
		public static final int ln4_theme_login_input = 2130772075;
		public static final int ln4_theme_login_line = 2130772076;
		public static final int ln4_theme_login_options_left = 2130772077;
		public static final int ln4_theme_login_options_right = 2130772078;
		public static final int ln4_theme_login_psw_toggle = 2130772079;
		public static final int ln4_theme_login_record_bg = 2130772080;
		public static final int ln4_theme_login_record_line = 2130772081;
		public static final int ln4_theme_login_record_remove = 2130772082;
		public static final int ln4_theme_login_record_text = 2130772083;
		public static final int ln4_theme_login_submit_bg = 2130772084;
		public static final int ln4_theme_login_submit_text = 2130772085;
		public static final int ln4_theme_login_title = 2130772086;

		public static final int ln4_theme_mobile_regist_back = 2130772087;
		public static final int ln4_theme_mobile_regist_check_text = 2130772088;
		public static final int ln4_theme_mobile_regist_check_toggle = 2130772089;
		public static final int ln4_theme_mobile_regist_edt_hint = 2130772090;
		public static final int ln4_theme_mobile_regist_edt_text = 2130772091;
		public static final int ln4_theme_mobile_regist_input = 2130772092;
		public static final int ln4_theme_mobile_regist_line = 2130772093;
		public static final int ln4_theme_mobile_regist_link_text = 2130772094;
		public static final int ln4_theme_mobile_regist_options_left = 2130772095;
		public static final int ln4_theme_mobile_regist_options_right = 2130772096;
		public static final int ln4_theme_mobile_regist_psw_toggle = 2130772097;
		public static final int ln4_theme_mobile_regist_sms_bg = 2130772098;
		public static final int ln4_theme_mobile_regist_sms_text = 2130772099;
		public static final int ln4_theme_mobile_regist_submit_bg = 2130772100;
		public static final int ln4_theme_mobile_regist_submit_text = 2130772101;
		public static final int ln4_theme_mobile_regist_title = 2130772102;

		public static final int ln4_theme_notice = 2130772103;
		public static final int ln4_theme_psw = 2130772104;
		public static final int ln4_theme_psw_under = 2130772105;

		public static final int ln4_theme_py_close = 2130772106;

		public static final int ln4_theme_py_line = 2130772107;
		public static final int ln4_theme_py_tips = 2130772108;
		public static final int ln4_theme_py_title = 2130772109;
		public static final int ln4_theme_right = 2130772110;

		public static final int ln4_theme_text_light = 2130772111;
		public static final int ln4_theme_text_under = 2130772112;
		public static final int ln4_theme_unchecked = 2130772113;

		/**
		 * ln4_theme_webview_back, at 2130772115, follows ln4_theme_unchecked at 2130772113; the
		 * value between them belongs to ln4_theme_up further down.
		 */
		public static final int ln4_theme_webview_back = 2130772115;
		public static final int ln4_theme_webview_bg = 2130772116;
		public static final int ln4_theme_webview_close = 2130772117;
		public static final int ln4_theme_webview_title = 2130772118;
		/**
		 * The tail block is unordered and holds the lowest Attr values: the six ln4_theme_py
		 * entries here take 2130772000 to 2130772005, with ln4_theme_py_selector_text lowest. No
		 * Attr constant uses 2130771970 to 2130771973, 2130771980 to 2130771989, 2130771992 or
		 * 2130771996 to 2130771999.
		 */
		public static final int ln4_theme_py_amount = 2130772004;
		public static final int ln4_theme_py_left = 2130772001;
		public static final int ln4_theme_py_goodname = 2130772003;
		public static final int ln4_theme_py_selector_text = 2130772000;
		public static final int ln4_theme_py_right = 2130772002;
		public static final int ln4_theme_py_account = 2130772005;
		public static final int ln4_theme_index_icon = 2130771994;
		public static final int ln4_theme_index_title = 2130771995;
		public static final int ln4_theme_bind_notice_icon = 2130771993;
		public static final int ln4_theme_bind_notice_label = 2130771991;
		/**
		 * ln4_theme_btn_light_bg (2130771976) and ln4_theme_btn_light_text (2130771977) are
		 * adjacent in value yet split by five other declarations; ln4_theme_btn_under_bg and
		 * ln4_theme_btn_under_text likewise hold 2130771978 and 2130771979.
		 */
		public static final int ln4_theme_btn_light_bg = 2130771976;
		public static final int ln4_theme_btn_under_bg = 2130771978;
		public static final int ln4_theme_auto_login_logining = 2130771990;
		public static final int ln4_theme_edt_hint = 2130771975;
		public static final int ln4_theme_edt_text = 2130771974;
		public static final int ln4_theme_up = 2130772114;
		public static final int ln4_theme_btn_light_text = 2130771977;
		public static final int ln4_theme_btn_under_text = 2130771979;
		public static final int ln4_theme_line = 2130771969;
		/**
		 * ln4_theme_bg, 2130771968, is the smallest Attr value, one below ln4_theme_line at
		 * 2130771969.
		 */
		public static final int ln4_theme_bg = 2130771968;

	}
}
