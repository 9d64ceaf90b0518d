/*
 * Holds fixed integer resource IDs, grouped by kind into nested classes for layouts, views, py
 * entries, strings, drawables, animations, dimensions, attributes, colors, styles and one XML
 * entry. There are no methods and no mutable state, so callers just read the constants. Each
 * nested class has its own upper 16 bits: 0x7f03 for layouts, 0x7f09 for views, 0x7f0a for
 * strings, 0x7f02 for drawables, and so on. So a value in one class never equals a value in
 * another. Nothing here checks these literals against any resource table, and several classes have
 * gaps and entries listed out of numeric order.
 */
package com.valrovan.official;

/**
 * 
 * Define resource map
 * 
 * */
public final class ResourceIds {

	/**
	 * 
	 * 布局
	 * */
	public static final class LayoutIds {
		/**
		 * The seventeen layout IDs span 0x7f030004 to 0x7f03001d, but 0x7f03000f, 0x7f030013,
		 * 0x7f030015 and 0x7f030017 through 0x7f03001c are not used. No layout ID can be found by
		 * adding an offset to a neighbour.
		 */
		public static final int ln4_account_regist = 0x7f030004;
		public static final int ln4_auto_login = 0x7f030005;
		public static final int ln4_bind = 0x7f030006;
		public static final int ln4_bind_notice = 0x7f030007;
		public static final int ln4_cert = 0x7f030008;
		public static final int ln4_forget_password = 0x7f030009;
		/**
		 * Each constant is a compile-time constant, so a class that reads ln4_index gets
		 * 0x7f03000a copied into it when it is compiled. Changing the value here has no effect on
		 * that class until it is recompiled too.
		 */
		public static final int ln4_index = 0x7f03000a;
		public static final int ln4_login = 0x7f03000b;
		public static final int ln4_login_record_row = 0x7f03000c;
		public static final int ln4_login_record_window = 0x7f03000d;
		public static final int ln4_mobile_regist = 0x7f03000e;
		/**
		 * ln4_py at 0x7f030010 and ln4_py_selector at 0x7f030011 share a name prefix with the
		 * ViewIds pay block and with PyIds. The match is by name only; nothing in this file links
		 * the values.
		 */
		public static final int ln4_py = 0x7f030010;
		public static final int ln4_py_selector = 0x7f030011;
		public static final int ln4_webview = 0x7f030012;
		/**
		 * The last three layouts use ln_ and lnsdk_ prefixes instead of ln4_, yet their values
		 * keep rising with the list: 0x7f030014, 0x7f030016, 0x7f03001d.
		 */
		public static final int ln_notice_layout = 0x7f030014;
		public static final int ln_welcome_layout = 0x7f030016;
		public static final int lnsdk_progress_layout = 0x7f03001d;
	}

	/**
	 * 
	 * 布局中的控件ID
	 * 
	 * */
	public static final class ViewIds {
		// account
		public static final int ln4_account_regist_title_layout = 0x7f09003c;
		/**
		 * The account-registration views run without a gap from 0x7f09003c to 0x7f090049, fourteen
		 * values, and the next block starts at 0x7f09004a. Java accepts two constants with the
		 * same literal, so a duplicate added by hand compiles. A switch that uses both as case
		 * labels, however, fails with a duplicate-label error.
		 */
		public static final int ln4_account_regist_title_txt = 0x7f09003d;
		public static final int ln4_account_regist_back_ibtn = 0x7f09003e;
		public static final int ln4_account_regist_option_layout = 0x7f09003f;
		public static final int ln4_account_regist_guest_txt = 0x7f090040;
		public static final int ln4_account_regist_mobile_regist_txt = 0x7f090041;
		public static final int ln4_account_regist_core_layout = 0x7f090042;
		public static final int ln4_account_regist_accout_edt = 0x7f090043;
		public static final int ln4_account_regist_psw_layout = 0x7f090044;
		public static final int ln4_account_regist_psw_chk = 0x7f090045;
		public static final int ln4_account_regist_psw_edt = 0x7f090046;
		public static final int ln4_account_regist_protocal_chk = 0x7f090047;
		public static final int ln4_account_regist_protocal_txt = 0x7f090048;
		public static final int ln4_account_regist_submit_btn = 0x7f090049;

		// auto login
		public static final int ln4_auto_login_account_txt = 0x7f09004a;
		/**
		 * The nine auto-login IDs continue straight on from 0x7f09004a to 0x7f090052. Source order
		 * matches numeric order, as it does in every view block from the account block through the
		 * login submit button.
		 */
		public static final int ln4_auto_login_message_txt = 0x7f09004b;
		public static final int ln4_auto_login_submit_layout = 0x7f09004c;
		public static final int ln4_auto_login_logining_txt = 0x7f09004d;
		public static final int ln4_auto_login_loading = 0x7f09004e;
		public static final int ln4_auto_login_switch_txt = 0x7f09004f;
		/**
		 * The bracket and timer views are three separate IDs, 0x7f090050 to 0x7f090052. No single
		 * constant covers the group.
		 */
		public static final int ln4_auto_login_left_bracket_txt = 0x7f090050;
		public static final int ln4_auto_login_timer_txt = 0x7f090051;
		public static final int ln4_auto_login_right_bracket_txt = 0x7f090052;

		// bind
		public static final int ln4_bind_title_layout = 0x7f090053;
		/**
		 * The bind-screen IDs occupy 0x7f090053 through 0x7f09005b, nine values. The block ends
		 * one below the bind-notice block that follows.
		 */
		public static final int ln4_bind_title_txt = 0x7f090054;
		public static final int ln4_bind_close_ibtn = 0x7f090055;
		public static final int ln4_bind_core_layout = 0x7f090056;
		public static final int ln4_bind_phone_edt = 0x7f090057;
		public static final int ln4_bind_code_layout = 0x7f090058;
		public static final int ln4_bind_code_btn = 0x7f090059;
		public static final int ln4_bind_code_edt = 0x7f09005a;
		public static final int ln4_bind_submit_btn = 0x7f09005b;

		// bind notice
		public static final int ln4_bind_notice_account_layout = 0x7f09005c;
		/**
		 * The thirteen bind-notice IDs, 0x7f09005c to 0x7f090068, are contiguous. The skip button
		 * 0x7f090063 and skip text 0x7f090064 sit just before a left-bracket, timer and
		 * right-bracket trio at 0x7f090065 to 0x7f090067. That trio repeats the naming of the
		 * auto-login trio, but the values differ.
		 */
		public static final int ln4_bind_notice_account_txt = 0x7f09005d;
		public static final int ln4_bind_notice_psw_layout = 0x7f09005e;
		public static final int ln4_bind_notice_password_txt = 0x7f09005f;
		public static final int ln4_bind_notice_btn_layout = 0x7f090060;
		public static final int ln4_bind_notice_alert_img = 0x7f090061;
		public static final int ln4_bind_notice_alert_txt = 0x7f090062;
		public static final int ln4_bind_notice_skip_btn = 0x7f090063;
		public static final int ln4_bind_notice_skip_txt = 0x7f090064;
		public static final int ln4_bind_notice_left_bracket_txt = 0x7f090065;
		public static final int ln4_bind_notice_skip_timer_txt = 0x7f090066;
		public static final int ln4_bind_notice_right_bracket_txt = 0x7f090067;
		public static final int ln4_bind_notice_submit_btn = 0x7f090068;

		// forget password
		public static final int ln4_forget_password_title_layout = 0x7f090069;
		/**
		 * The forget-password block is the largest before the pay block: eighteen values from
		 * 0x7f090069 to 0x7f09007a, numbered in the order listed.
		 */
		public static final int ln4_forget_password_title_txt = 0x7f09006a;
		public static final int ln4_forget_password_back_ibtn = 0x7f09006b;
		public static final int ln4_forget_password_message_layout = 0x7f09006c;
		public static final int ln4_forget_password_tips_txt = 0x7f09006d;
		public static final int ln4_forget_password_contact_layout = 0x7f09006e;
		public static final int ln4_forget_password_qq_txt = 0x7f09006f;
		public static final int ln4_forget_password_weixin_txt = 0x7f090070;
		public static final int ln4_forget_password_phone_txt = 0x7f090071;
		public static final int ln4_forget_password_core_layout = 0x7f090072;
		public static final int ln4_forget_password_accout_edt = 0x7f090073;
		public static final int ln4_forget_password_psw_layout = 0x7f090074;
		public static final int ln4_forget_password_psw_chk = 0x7f090075;
		public static final int ln4_forget_password_psw_edt = 0x7f090076;
		public static final int ln4_forget_password_code_layout = 0x7f090077;
		public static final int ln4_forget_password_code_btn = 0x7f090078;
		public static final int ln4_forget_password_code_edt = 0x7f090079;
		public static final int ln4_forget_password_submit_btn = 0x7f09007a;

		// 首页
		public static final int ln4_index_title_layout = 0x7f09007b;
		/**
		 * There are ten index-screen IDs, 0x7f09007b to 0x7f090084. The qq, weixin and phone text
		 * views here (0x7f09007f to 0x7f090081) repeat names from the forget-password block
		 * (0x7f09006f to 0x7f090071) and the pay block (0x7f0900bd to 0x7f0900bf). Each copy has
		 * its own value and must be named by its own constant.
		 */
		public static final int ln4_index_logo_img = 0x7f09007c;
		public static final int ln4_index_title_txt = 0x7f09007d;
		public static final int ln4_index_contact_layout = 0x7f09007e;
		public static final int ln4_index_qq_txt = 0x7f09007f;
		public static final int ln4_index_weixin_txt = 0x7f090080;
		public static final int ln4_index_phone_txt = 0x7f090081;
		public static final int ln4_index_quick_reg_btn = 0x7f090082;
		public static final int ln4_index_account_btn = 0x7f090083;
		public static final int ln4_index_guest_btn = 0x7f090084;

		// 登录
		public static final int ln4_login_title_layout = 0x7f090085;
		/**
		 * The login IDs run from 0x7f090085 to 0x7f090092, fourteen values across the title,
		 * option and core rows and the account and password rows below.
		 */
		public static final int ln4_login_title_txt = 0x7f090086;
		public static final int ln4_login_back_ibtn = 0x7f090087;
		public static final int ln4_login_option_layout = 0x7f090088;
		public static final int ln4_login_guest_txt = 0x7f090089;
		public static final int ln4_login_forget_psw_txt = 0x7f09008a;
		public static final int ln4_login_core_layout = 0x7f09008b;

		public static final int ln4_login_account_layout = 0x7f09008c;
		public static final int ln4_login_account_chk = 0x7f09008d;
		public static final int ln4_login_accout_edt = 0x7f09008e;
		public static final int ln4_login_psw_layout = 0x7f09008f;
		public static final int ln4_login_psw_chk = 0x7f090090;
		public static final int ln4_login_psw_edt = 0x7f090091;
		public static final int ln4_login_submit_btn = 0x7f090092;

		/**
		 * These two record IDs, 0x7f090096 and 0x7f090097, are listed before the row IDs but come
		 * after them numerically. The three row IDs fill 0x7f090093 to 0x7f090095, between the
		 * login submit button 0x7f090092 and this pair.
		 */
		public static final int ln4_login_record_layout = 0x7f090096;
		public static final int ln4_login_record_list = 0x7f090097;

		/**
		 * This is the only ID in the login record group with the ln_ prefix. Together with the two
		 * below it, it completes a run from 0x7f090085 to 0x7f090097 with no value skipped.
		 */
		public static final int ln_login_record_row_layout = 0x7f090093;
		public static final int ln4_login_record_txt = 0x7f090094;
		public static final int ln4_login_record_remove_ibtn = 0x7f090095;

		// 手机号注册
		public static final int ln4_mobile_regist_title_layout = 0x7f090098;
		/**
		 * The seventeen mobile-registration IDs, 0x7f090098 to 0x7f0900a8, follow the
		 * account-registration names. They add a code layout, code button and code field at
		 * 0x7f0900a3 to 0x7f0900a5.
		 */
		public static final int ln4_mobile_regist_title_txt = 0x7f090099;
		public static final int ln4_mobile_regist_back_ibtn = 0x7f09009a;
		public static final int ln4_mobile_regist_option_layout = 0x7f09009b;
		public static final int ln4_mobile_regist_guest_txt = 0x7f09009c;
		public static final int ln4_mobile_regist_account_regist_txt = 0x7f09009d;
		public static final int ln4_mobile_regist_core_layout = 0x7f09009e;
		public static final int ln4_mobile_regist_accout_edt = 0x7f09009f;
		public static final int ln4_mobile_regist_psw_layout = 0x7f0900a0;
		public static final int ln4_mobile_regist_psw_chk = 0x7f0900a1;
		public static final int ln4_mobile_regist_psw_edt = 0x7f0900a2;
		public static final int ln4_mobile_regist_code_layout = 0x7f0900a3;
		public static final int ln4_mobile_regist_code_btn = 0x7f0900a4;
		public static final int ln4_mobile_regist_code_edt = 0x7f0900a5;
		public static final int ln4_mobile_regist_protocal_chk = 0x7f0900a6;
		public static final int ln4_mobile_regist_protocal_txt = 0x7f0900a7;
		public static final int ln4_mobile_regist_submit_btn = 0x7f0900a8;

		// pay
		public static final int ln4_py_bg_layout = 0x7f0900b2;
		/**
		 * The pay block starts at 0x7f0900b2, so this class does not use 0x7f0900a9 through
		 * 0x7f0900b1. From there it runs without a gap for twenty-two values, up to 0x7f0900c7.
		 */
		public static final int ln4_py_title_layout = 0x7f0900b3;
		public static final int ln4_py_title_txt = 0x7f0900b4;
		public static final int ln4_py_close_btn = 0x7f0900b5;
		public static final int ln4_py_info_layout = 0x7f0900b6;
		public static final int ln4_py_info_goodname_txt = 0x7f0900b7;
		public static final int ln4_py_info_amount_txt = 0x7f0900b8;
		public static final int ln4_py_info_account_txt = 0x7f0900b9;
		public static final int ln4_py_message_layout = 0x7f0900ba;
		public static final int ln4_py_tips_txt = 0x7f0900bb;
		public static final int ln4_py_contact_txt = 0x7f0900bc;
		public static final int ln4_py_qq_txt = 0x7f0900bd;
		public static final int ln4_py_weixin_txt = 0x7f0900be;
		public static final int ln4_py_phone_txt = 0x7f0900bf;
		public static final int ln4_py_core_layout = 0x7f0900c0;
		public static final int ln4_py_left_btn = 0x7f0900c1;
		public static final int ln4_py_right_btn = 0x7f0900c2;
		public static final int ln4_py_scroll = 0x7f0900c3;
		public static final int ln4_py_scroll_layout = 0x7f0900c4;
		/**
		 * The three selector IDs, 0x7f0900c5 to 0x7f0900c7, share a name prefix with
		 * LayoutIds.ln4_py_selector. The link is by name only.
		 */
		public static final int ln4_py_selector_layout = 0x7f0900c5;
		public static final int ln4_py_selector_img = 0x7f0900c6;
		public static final int ln4_py_selector_txt = 0x7f0900c7;

		// webview
		public static final int ln4_webview_title_layout = 0x7f0900c8;
		/**
		 * The six webview IDs, 0x7f0900c8 to 0x7f0900cd, follow straight on from the pay block's
		 * last value, 0x7f0900c7.
		 */
		public static final int ln4_webview_back_ibtn = 0x7f0900c9;
		public static final int ln4_webview_title_txt = 0x7f0900ca;
		public static final int ln4_webview_close_ibtn = 0x7f0900cb;
		public static final int ln4_webview_progress = 0x7f0900cc;
		public static final int ln4_webview_webview = 0x7f0900cd;

		// welcome
		public static final int ln_welcome_txt_account = 0x7f0900d8;

		// front notice
		public static final int ln_notice_title_txt = 0x7f0900d4;
		/**
		 * In this group the close button is listed last but has the lowest value, 0x7f0900d3.
		 * Title 0x7f0900d4 and the two content views 0x7f0900d5 and 0x7f0900d6 follow it. The
		 * welcome view above, at 0x7f0900d8, lies past the unused 0x7f0900d7.
		 */
		public static final int ln_notice_content_web = 0x7f0900d5;
		public static final int ln_notice_content_txt = 0x7f0900d6;
		public static final int ln_notice_ibtn_close = 0x7f0900d3;

		// progress
		public static final int progressBar1 = 0x7f0900f7;
		/**
		 * progressBar1 at 0x7f0900f7 is the only ViewIds name without an ln prefix. With
		 * lnsdk_progress_txt at 0x7f0900f8, it holds the highest view value.
		 */
		public static final int lnsdk_progress_txt = 0x7f0900f8;
	}

	/**
	 * 
	 * 支付方式资源 resId
	 * 
	 * */
	public static final class PyIds {
		/**
		 * The five values are consecutive, 0x7f060000 to 0x7f060004, in the listed order of their
		 * one-letter suffixes. Nothing in this file maps a suffix to any other value.
		 */
		public static final int ln4_py_a = 0x7f060000;
		public static final int ln4_py_h = 0x7f060001;
		public static final int ln4_py_u = 0x7f060002;
		public static final int ln4_py_w = 0x7f060003;
		public static final int ln4_py_y = 0x7f060004;
	}

	/**
	 * 
	 * 字符串 resId
	 * */
	public static final class StringIds {

		// account register string ID
		public static final int ln4_account_regist_title = 0x7f0a000f;
		/**
		 * The account-registration strings take 0x7f0a000f to 0x7f0a0019, eleven values, numbered
		 * in the listed order.
		 */
		public static final int ln4_account_regist_account_hint = 0x7f0a0010;
		public static final int ln4_account_regist_psw_hint = 0x7f0a0011;
		public static final int ln4_account_regist_protocal_notice = 0x7f0a0012;
		public static final int ln4_account_regist_protocal = 0x7f0a0013;
		public static final int ln4_account_regist_protocal_brief = 0x7f0a0014;
		public static final int ln4_account_regist_submit = 0x7f0a0015;
		public static final int ln4_account_regist_guest = 0x7f0a0016;
		public static final int ln4_account_regist_mobile_regist = 0x7f0a0017;
		public static final int ln4_account_regist_protocol_fail = 0x7f0a0018;
		public static final int ln4_account_regist_protocol_check = 0x7f0a0019;

		// auto_login
		public static final int ln4_auto_login_account = 0x7f0a001a;
		/**
		 * The seven auto-login strings, 0x7f0a001a to 0x7f0a0020, follow the order of the text
		 * views with the same names in ViewIds. The submit layout and loading views have no string
		 * here.
		 */
		public static final int ln4_auto_login_message = 0x7f0a001b;
		public static final int ln4_auto_login_logining = 0x7f0a001c;
		public static final int ln4_auto_login_switch = 0x7f0a001d;
		public static final int ln4_auto_login_left_bracket = 0x7f0a001e;
		public static final int ln4_auto_login_timer = 0x7f0a001f;
		public static final int ln4_auto_login_right_bracket = 0x7f0a0020;

		// bind
		public static final int ln4_bind_title = 0x7f0a0021;
		/**
		 * The six bind strings take 0x7f0a0021 to 0x7f0a0026. The nine bind-notice strings
		 * continue directly at 0x7f0a0027.
		 */
		public static final int ln4_bind_phone_hint = 0x7f0a0022;
		public static final int ln4_bind_code_hint = 0x7f0a0023;
		public static final int ln4_bind_sms = 0x7f0a0024;
		public static final int ln4_bind_submit = 0x7f0a0025;
		public static final int ln4_bind_success = 0x7f0a0026;

		// bind notice
		public static final int ln4_bind_notice_account = 0x7f0a0027;
		/**
		 * The bind-notice strings run 0x7f0a0027 to 0x7f0a002f. ln4_bind_notice_screen_done, the
		 * last of them, has no view of the same name in ViewIds.
		 */
		public static final int ln4_bind_notice_password = 0x7f0a0028;
		public static final int ln4_bind_notice_alert = 0x7f0a0029;
		public static final int ln4_bind_notice_skip = 0x7f0a002a;
		public static final int ln4_bind_notice_left_bracket = 0x7f0a002b;
		public static final int ln4_bind_notice_timer = 0x7f0a002c;
		public static final int ln4_bind_notice_right_bracket = 0x7f0a002d;
		public static final int ln4_bind_notice_submit = 0x7f0a002e;
		public static final int ln4_bind_notice_screen_done = 0x7f0a002f;

		// cert
		public static final int ln4_cert_title = 0x7f0a0030;
		public static final int ln4_cert_tips = 0x7f0a0031;
		/**
		 * ln4_cert_yes and ln4_cert_no are listed third and fourth but hold 0x7f0a0034 and
		 * 0x7f0a0035, after the two warnings at 0x7f0a0032 and 0x7f0a0033. The six cert strings
		 * still fill 0x7f0a0030 to 0x7f0a0035 without a gap. 0x7f0a0036 and 0x7f0a0037 are unused
		 * before the float title at 0x7f0a0038.
		 */
		public static final int ln4_cert_yes = 0x7f0a0034;
		public static final int ln4_cert_no = 0x7f0a0035;
		public static final int ln4_cert_warning_login = 0x7f0a0032;
		public static final int ln4_cert_warning_py = 0x7f0a0033;

		// Floating title
		public static final int ln4_float_title = 0x7f0a0038;

		// Forget password string ID
		public static final int ln4_forget_password_title = 0x7f0a0039;
		/**
		 * The forget-password strings fill 0x7f0a0039 to 0x7f0a0043 across three sub-groups,
		 * eleven values in the listed order.
		 */
		public static final int ln4_forget_password_account_hint = 0x7f0a003a;
		public static final int ln4_forget_password_psw_hint = 0x7f0a003b;
		public static final int ln4_forget_password_code_hint = 0x7f0a003c;
		public static final int ln4_forget_password_send_code = 0x7f0a003d;
		public static final int ln4_forget_password_submit = 0x7f0a003e;
		public static final int ln4_forget_password_tips = 0x7f0a003f;

		public static final int ln4_forget_password_qq_title = 0x7f0a0040;
		public static final int ln4_forget_password_weixin_title = 0x7f0a0041;
		public static final int ln4_forget_password_phone_title = 0x7f0a0042;

		public static final int ln4_forget_password_copied = 0x7f0a0043;

		// 首页
		public static final int ln4_index_title = 0x7f0a0044;
		/**
		 * The ten index strings take 0x7f0a0044 to 0x7f0a004d, with the contact titles at
		 * 0x7f0a0048 to 0x7f0a004a.
		 */
		public static final int ln4_index_regist = 0x7f0a0045;
		public static final int ln4_index_login = 0x7f0a0046;
		public static final int ln4_index_guest = 0x7f0a0047;

		public static final int ln4_index_qq_title = 0x7f0a0048;
		public static final int ln4_index_weixin_title = 0x7f0a0049;
		public static final int ln4_index_phone_title = 0x7f0a004a;

		public static final int ln4_index_quit_notice = 0x7f0a004b;
		public static final int ln4_index_cancel = 0x7f0a004c;
		public static final int ln4_index_copied = 0x7f0a004d;

		// 登录页面
		public static final int ln4_login_title = 0x7f0a004e;
		/**
		 * The six login strings, 0x7f0a004e to 0x7f0a0053, end just before the mobile-registration
		 * block.
		 */
		public static final int ln4_login_account_hint = 0x7f0a004f;
		public static final int ln4_login_psw_hint = 0x7f0a0050;
		public static final int ln4_login_submit = 0x7f0a0051;
		public static final int ln4_login_guest = 0x7f0a0052;
		public static final int ln4_login_forget_psw = 0x7f0a0053;

		// 手机快速注册
		public static final int ln4_mobile_regist_title = 0x7f0a0054;
		/**
		 * The thirteen mobile-registration strings, 0x7f0a0054 to 0x7f0a0060, reuse the
		 * account-registration names plus code_hint and sms.
		 */
		public static final int ln4_mobile_regist_account_hint = 0x7f0a0055;
		public static final int ln4_mobile_regist_password_hint = 0x7f0a0056;
		public static final int ln4_mobile_regist_code_hint = 0x7f0a0057;
		public static final int ln4_mobile_regist_sms = 0x7f0a0058;
		public static final int ln4_mobile_regist_protocal_notice = 0x7f0a0059;
		public static final int ln4_mobile_regist_protocal = 0x7f0a005a;
		public static final int ln4_mobile_regist_protocal_brief = 0x7f0a005b;
		public static final int ln4_mobile_regist_submit = 0x7f0a005c;
		public static final int ln4_mobile_regist_guest = 0x7f0a005d;
		public static final int ln4_mobile_regist_account_regist = 0x7f0a005e;
		public static final int ln4_mobile_regist_protocol_fail = 0x7f0a005f;
		public static final int ln4_mobile_regist_protocol_check = 0x7f0a0060;

		// 版本号
		public static final int ln4_version = 0x7f0a0061;

		// 支付
		public static final int ln4_py_amount_negative = 0x7f0a0063;
		/**
		 * 0x7f0a0062 is skipped between ln4_version (0x7f0a0061) and the two amount messages at
		 * 0x7f0a0063 and 0x7f0a0064.
		 */
		public static final int ln4_py_amount_invalid = 0x7f0a0064;

		// 用户信息验证结果
		public static final int ln4_user_account_format = 0x7f0a0065;
		/**
		 * The eleven validation strings take 0x7f0a0065 to 0x7f0a006f in the listed order.
		 */
		public static final int ln4_user_account_overlong = 0x7f0a0066;
		public static final int ln4_user_psw_format = 0x7f0a0067;
		public static final int ln4_user_psw_invalid = 0x7f0a0068;
		public static final int ln4_user_mobile_null = 0x7f0a0069;
		public static final int ln4_user_mobile_invalid = 0x7f0a006a;
		public static final int ln4_user_authcode_invalid = 0x7f0a006b;
		public static final int ln4_user_email_null = 0x7f0a006c;
		public static final int ln4_user_email_invalid = 0x7f0a006d;
		public static final int ln4_user_check_ok = 0x7f0a006e;
		public static final int ln4_user_cert_fail = 0x7f0a006f;

		// 初始化
		public static final int ln4_init_not_init = 0x7f0a0070;
		/**
		 * The two init strings hold 0x7f0a0070 and 0x7f0a0071, just before the disable group.
		 */
		public static final int ln4_init_null = 0x7f0a0071;

		// disable
		public static final int ln4_login_disable_title = 0x7f0a0072;
		public static final int ln4_login_disable_message = 0x7f0a0073;
		public static final int ln4_py_disable_title = 0x7f0a0075;
		public static final int ln4_py_disable_message = 0x7f0a0076;
		/**
		 * ln4_login_init_fail holds 0x7f0a0074. It is listed after both pairs but sits between the
		 * login pair (0x7f0a0072, 0x7f0a0073) and the py pair (0x7f0a0075, 0x7f0a0076).
		 */
		public static final int ln4_login_init_fail = 0x7f0a0074;

		// 前置公告
		public static final int ln4_bulletin = 0x7f0a0077;

		// 充值
		public static final int ln4_py_title = 0x7f0a0078;
		/**
		 * From ln4_bulletin at 0x7f0a0077 through ln4_py_call_fail at 0x7f0a0085, every value is
		 * used once. The list below still leaves numeric order in several places.
		 */
		public static final int ln4_py_tips = 0x7f0a0079;

		public static final int ln4_py_qq_title = 0x7f0a007a;
		public static final int ln4_py_weixin_title = 0x7f0a007b;
		public static final int ln4_py_phone_title = 0x7f0a007c;

		public static final int ln4_py_ap_not_support = 0x7f0a007e;
		/**
		 * ln4_py_up_not_support is listed second but comes first of the pair at 0x7f0a007d.
		 * ln4_py_ap_not_support sits above it at 0x7f0a007e.
		 */
		public static final int ln4_py_up_not_support = 0x7f0a007d;

		public static final int ln4_py_wx_not_install = 0x7f0a007f;

		public static final int ln4_py_py_tips = 0x7f0a0080;
		public static final int ln4_py_cancel = 0x7f0a0082;

		public static final int ln4_py_copied = 0x7f0a0084;
		public static final int ln4_py_call_fail = 0x7f0a0085;

		/**
		 * ln4_py_fail (0x7f0a0083) and ln4_py_bulletin (0x7f0a0081) fill the holes between
		 * ln4_py_py_tips 0x7f0a0080, ln4_py_cancel 0x7f0a0082 and ln4_py_copied 0x7f0a0084.
		 */
		public static final int ln4_py_fail = 0x7f0a0083;
		public static final int ln4_py_bulletin = 0x7f0a0081;

		// 公告条
		public static final int ln_notice_protocol = 0x7f0a0086;

		// http
		public static final int lnsdk_http_error = 0x7f0a00b0;
		/**
		 * The thirteen http strings take 0x7f0a00b0 to 0x7f0a00bc. Between ln_notice_protocol at
		 * 0x7f0a0086 and this block, no value from 0x7f0a0087 to 0x7f0a00af is used.
		 */
		public static final int lnsdk_http_parse_error = 0x7f0a00b1;
		public static final int lnsdk_http_cancel = 0x7f0a00b2;
		public static final int lnsdk_http_json_error = 0x7f0a00b3;
		public static final int lnsdk_http_unknow_error = 0x7f0a00b4;
		public static final int lnsdk_http_download_error = 0x7f0a00b5;
		public static final int lnsdk_http_status_error = 0x7f0a00b6;
		public static final int lnsdk_http_connect_error = 0x7f0a00b7;
		public static final int lnsdk_http_server_error = 0x7f0a00b8;
		public static final int lnsdk_http_tips_title = 0x7f0a00b9;
		public static final int lnsdk_http_tips_message = 0x7f0a00ba;
		public static final int lnsdk_http_tips_retry = 0x7f0a00bb;
		public static final int lnsdk_http_tips_cancel = 0x7f0a00bc;

		// mcrypt
		public static final int lnsdk_mcrypt_null_error = 0x7f0a00bd;
		/**
		 * The mcrypt strings continue straight on at 0x7f0a00bd to 0x7f0a00bf. lnsdk_loading, at
		 * 0x7f0a00c6, leaves 0x7f0a00c0 to 0x7f0a00c5 unused.
		 */
		public static final int lnsdk_mcrypt_encrypt_error = 0x7f0a00be;
		public static final int lnsdk_mcrypt_decrypt_error = 0x7f0a00bf;

		// loading
		public static final int lnsdk_loading = 0x7f0a00c6;

	}

	/**
	 * 
	 * 图片、图标 resId
	 * */
	public static final class DrawableIds {
		// Common background
		public static final int ln4_background = 0x7f020013;
		/**
		 * Theme variants of one drawable are not one run. The plain, _dark and _green backgrounds
		 * sit together at 0x7f020013 to 0x7f020015, while _shine and _simple sit at 0x7f02008a and
		 * 0x7f02008b. The left, checked, unchecked, close, notice, right, down and up groups split
		 * the same way.
		 */
		public static final int ln4_background_dark = 0x7f020014;
		public static final int ln4_background_green = 0x7f020015;
		/**
		 * From 0x7f02008a here to ln4_up_simple at 0x7f0200d9, all eighty values appear once.
		 * Sorting those eighty names alphabetically gives the same order as sorting their values,
		 * so no value in that span is free.
		 */
		public static final int ln4_background_shine = 0x7f02008a;
		public static final int ln4_background_simple = 0x7f02008b;

		// Back
		public static final int ln_back_btn = 0x7f020057;

		/**
		 * Take the left arrow: plain 0x7f02003e, _dark 0x7f02003f, _green 0x7f020040, then _shine
		 * 0x7f0200c1 and _simple 0x7f0200c2. Adding a fixed step to the plain value does not give
		 * a variant's ID.
		 */
		public static final int ln4_left = 0x7f02003e;
		public static final int ln4_left_dark = 0x7f02003f;
		public static final int ln4_left_green = 0x7f020040;
		public static final int ln4_left_shine = 0x7f0200c1;
		public static final int ln4_left_simple = 0x7f0200c2;

		// Check down
		public static final int ln4_checked = 0x7f020022;
		public static final int ln4_checked_dark = 0x7f020023;
		public static final int ln4_checked_green = 0x7f020024;
		public static final int ln4_checked_shine = 0x7f0200b4;
		public static final int ln4_checked_simple = 0x7f0200b5;

		// Check up
		public static final int ln4_unchecked = 0x7f020051;
		public static final int ln4_unchecked_dark = 0x7f020052;
		public static final int ln4_unchecked_green = 0x7f020053;
		public static final int ln4_unchecked_shine = 0x7f0200d6;
		public static final int ln4_unchecked_simple = 0x7f0200d7;

		// Close
		public static final int ln4_close = 0x7f020028;
		public static final int ln4_close_dark = 0x7f020029;
		public static final int ln4_close_green = 0x7f02002a;
		public static final int ln4_close_shine = 0x7f0200b6;
		public static final int ln4_close_simple = 0x7f0200b7;

		// Button 1
		public static final int ln4_button_inline = 0x7f02008c;
		/**
		 * The inline button group fills 0x7f02008c to 0x7f020099, fourteen values, in the
		 * alphabetical order of the names. That is why the clicked and disable forms fall between
		 * the base and the _dark entry. Those forms exist here only for _shine and _simple.
		 */
		public static final int ln4_button_inline_clicked_shine = 0x7f02008d;
		public static final int ln4_button_inline_clicked_simple = 0x7f02008e;

		public static final int ln4_button_inline_dark = 0x7f02008f;

		public static final int ln4_button_inline_disable_shine = 0x7f020090;
		public static final int ln4_button_inline_disable_simple = 0x7f020091;

		public static final int ln4_button_inline_green = 0x7f020092;

		/**
		 * There are five selectors, 0x7f020093 to 0x7f020097, one for each of the five suffixes
		 * used throughout this class: none, _dark, _green, _shine and _simple.
		 */
		public static final int ln4_button_inline_selector = 0x7f020093;
		public static final int ln4_button_inline_selector_dark = 0x7f020094;
		public static final int ln4_button_inline_selector_green = 0x7f020095;
		public static final int ln4_button_inline_selector_shine = 0x7f020096;
		public static final int ln4_button_inline_selector_simple = 0x7f020097;

		public static final int ln4_button_inline_shine = 0x7f020098;
		public static final int ln4_button_inline_simple = 0x7f020099;

		// Button 2
		public static final int ln4_button_light = 0x7f020019;

		/**
		 * Button 2 splits: base, _dark and _green sit at 0x7f020019 to 0x7f02001b. The clicked,
		 * selector, _shine and _simple entries run 0x7f02009a to 0x7f0200a5, right after the
		 * inline group's 0x7f020099. Unlike the inline group, it has a clicked form for all five
		 * suffixes.
		 */
		public static final int ln4_button_light_clicked = 0x7f02009a;
		public static final int ln4_button_light_clicked_dark = 0x7f02009b;
		public static final int ln4_button_light_clicked_green = 0x7f02009c;

		public static final int ln4_button_light_clicked_shine = 0x7f02009d;
		public static final int ln4_button_light_clicked_simple = 0x7f02009e;

		public static final int ln4_button_light_dark = 0x7f02001a;
		public static final int ln4_button_light_green = 0x7f02001b;

		public static final int ln4_button_light_selector = 0x7f02009f;
		public static final int ln4_button_light_selector_dark = 0x7f0200a0;
		public static final int ln4_button_light_selector_green = 0x7f0200a1;
		public static final int ln4_button_light_selector_shine = 0x7f0200a2;
		public static final int ln4_button_light_selector_simple = 0x7f0200a3;

		public static final int ln4_button_light_shine = 0x7f0200a4;
		public static final int ln4_button_light_simple = 0x7f0200a5;

		// Button 3
		public static final int ln4_button_under = 0x7f02001f;

		/**
		 * Button 3 has clicked forms only for _shine and _simple, at 0x7f0200a6 and 0x7f0200a7.
		 * Selectors follow at 0x7f0200a8 to 0x7f0200ac, then 0x7f0200ad and 0x7f0200ae. Base,
		 * _dark and _green stay in the low range at 0x7f02001f to 0x7f020021.
		 */
		public static final int ln4_button_under_clicked_shine = 0x7f0200a6;
		public static final int ln4_button_under_clicked_simple = 0x7f0200a7;

		public static final int ln4_button_under_dark = 0x7f020020;
		public static final int ln4_button_under_green = 0x7f020021;

		public static final int ln4_button_under_selector = 0x7f0200a8;
		public static final int ln4_button_under_selector_dark = 0x7f0200a9;
		public static final int ln4_button_under_selector_green = 0x7f0200aa;
		public static final int ln4_button_under_selector_shine = 0x7f0200ab;
		public static final int ln4_button_under_selector_simple = 0x7f0200ac;

		public static final int ln4_button_under_shine = 0x7f0200ad;
		public static final int ln4_button_under_simple = 0x7f0200ae;

		// Notice
		public static final int ln_red_point = 0x7f020060;
		/**
		 * ln_red_point at 0x7f020060 sits under the same heading but outside the ln4_notice
		 * values, which are 0x7f020047 to 0x7f020049 and then 0x7f0200c3 and 0x7f0200c4.
		 */
		public static final int ln4_notice = 0x7f020047;
		public static final int ln4_notice_dark = 0x7f020048;
		public static final int ln4_notice_green = 0x7f020049;
		public static final int ln4_notice_shine = 0x7f0200c3;
		public static final int ln4_notice_simple = 0x7f0200c4;

		// Right
		public static final int ln4_right = 0x7f02004e;
		public static final int ln4_right_dark = 0x7f02004f;
		public static final int ln4_right_green = 0x7f020050;
		public static final int ln4_right_shine = 0x7f0200d4;
		public static final int ln4_right_simple = 0x7f0200d5;

		// Dropdown
		public static final int ln4_down = 0x7f02002b;
		public static final int ln4_down_dark = 0x7f02002c;
		public static final int ln4_down_green = 0x7f02002d;
		public static final int ln4_down_shine = 0x7f0200b8;
		public static final int ln4_down_simple = 0x7f0200b9;

		/**
		 * The up arrow mirrors the down arrow: 0x7f020054 to 0x7f020056 for plain, _dark and
		 * _green. Its _shine and _simple take 0x7f0200d8 and 0x7f0200d9, the last two values of
		 * the high run.
		 */
		public static final int ln4_up = 0x7f020054;
		public static final int ln4_up_dark = 0x7f020055;
		public static final int ln4_up_green = 0x7f020056;
		public static final int ln4_up_shine = 0x7f0200d8;
		public static final int ln4_up_simple = 0x7f0200d9;

		// Input
		public static final int ln_input_bg_single = 0x7f02005c;
		/**
		 * Input drawables come in two families. The ln_ single backgrounds sit at 0x7f02005c and
		 * 0x7f020059. The ln4_input _shine and _simple entries sit at 0x7f0200bf and 0x7f0200c0,
		 * and there is no plain, _dark or _green ln4_input entry.
		 */
		public static final int ln_edt_input_bg_single = 0x7f020059;
		public static final int ln4_input_shine = 0x7f0200bf;
		public static final int ln4_input_simple = 0x7f0200c0;

		// Psw
		public static final int ln4_psw_light = 0x7f0200c5;
		/**
		 * All three password drawable groups keep their five suffixes in one run: 0x7f0200c5 to
		 * 0x7f0200c9 here, 0x7f0200ca to 0x7f0200ce for the toggle selector, and 0x7f0200cf to
		 * 0x7f0200d3 for the underline.
		 */
		public static final int ln4_psw_light_dark = 0x7f0200c6;
		public static final int ln4_psw_light_green = 0x7f0200c7;
		public static final int ln4_psw_light_shine = 0x7f0200c8;
		public static final int ln4_psw_light_simple = 0x7f0200c9;

		public static final int ln4_psw_toggle_selector = 0x7f0200ca;
		public static final int ln4_psw_toggle_selector_dark = 0x7f0200cb;
		public static final int ln4_psw_toggle_selector_green = 0x7f0200cc;
		public static final int ln4_psw_toggle_selector_shine = 0x7f0200cd;
		public static final int ln4_psw_toggle_selector_simple = 0x7f0200ce;

		public static final int ln4_psw_under = 0x7f0200cf;
		public static final int ln4_psw_under_dark = 0x7f0200d0;
		public static final int ln4_psw_under_green = 0x7f0200d1;
		public static final int ln4_psw_under_shine = 0x7f0200d2;
		public static final int ln4_psw_under_simple = 0x7f0200d3;

		// Background
		public static final int ln_dialog_bg = 0x7f020058;
		public static final int ln_welcome_bar_bg = 0x7f020061;

		// Welcome
		public static final int ln_logo = 0x7f02005f;

		// Login
		public static final int ln_login_colse = 0x7f02005d;
		public static final int ln_login_quick_back = 0x7f02005e;

		// For progress bar
		public static final int lnsdk_progress_shape = 0x7f02006e;
		/**
		 * The progress drawables are listed shape, dialog, states but numbered the other way
		 * round: dialog 0x7f02006c, states 0x7f02006d, shape 0x7f02006e.
		 */
		public static final int lnsdk_dialog_shape = 0x7f02006c;
		public static final int lnsdk_progress_bar_states = 0x7f02006d;

		// Check
		public static final int ln4_check_toggle_selector = 0x7f0200af;
		/**
		 * The check and dropdown toggle selectors also keep their five suffixes together:
		 * 0x7f0200af to 0x7f0200b3 here and 0x7f0200ba to 0x7f0200be below.
		 */
		public static final int ln4_check_toggle_selector_dark = 0x7f0200b0;
		public static final int ln4_check_toggle_selector_green = 0x7f0200b1;
		public static final int ln4_check_toggle_selector_shine = 0x7f0200b2;
		public static final int ln4_check_toggle_selector_simple = 0x7f0200b3;

		// Dropdown
		public static final int ln4_dropdown_toggle_selector = 0x7f0200ba;
		public static final int ln4_dropdown_toggle_selector_dark = 0x7f0200bb;
		public static final int ln4_dropdown_toggle_selector_green = 0x7f0200bc;
		public static final int ln4_dropdown_toggle_selector_shine = 0x7f0200bd;
		public static final int ln4_dropdown_toggle_selector_simple = 0x7f0200be;

		// 公共
		public static final int ln4_valrovan_icon = 0x7f020041;
		/**
		 * This icon has three variants only, 0x7f020041 to 0x7f020043, with no _shine or _simple
		 * form.
		 */
		public static final int ln4_valrovan_icon_dark = 0x7f020042;
		public static final int ln4_valrovan_icon_green = 0x7f020043;

		// 充值
		public static final int ln4_py_coin = 0x7f02004d;

		// Float Button
		public static final int float_image_left = 0x7f02000f;
		/**
		 * float_image_left at 0x7f02000f has no ln4_ prefix and sits far below
		 * ln4_float_image_left at 0x7f020035. The seven ln4_float entries fill 0x7f020031 to
		 * 0x7f020037 in alphabetical order of name.
		 */
		public static final int ln4_float_image_left = 0x7f020035;
		public static final int ln4_float_bg = 0x7f020032;
		public static final int ln4_float_icon = 0x7f020034;
		public static final int ln4_float_gift = 0x7f020033;
		public static final int ln4_float_ucenter = 0x7f020037;
		public static final int ln4_float_bbs = 0x7f020031;
		public static final int ln4_float_msg = 0x7f020036;
	}

	/**
	 * 
	 * 动画 anim id;
	 */
	public static final class AnimIds {
		/**
		 * There are four consecutive values, 0x7f040000 to 0x7f040003, in the listed order: the
		 * two ln4_ slide entries first, then the two ln_ dialog entries.
		 */
		public static final int ln4_anim_slidedown = 0x7f040000;
		public static final int ln4_anim_slideup = 0x7f040001;
		public static final int ln_dialog_enter = 0x7f040002;
		public static final int ln_dialog_exit = 0x7f040003;
	}

	/**
	 * 
	 * dimen ID;
	 */
	public static final class DimenIds {
		/**
		 * Names are sorted as strings, not numbers, so dp10 and dp100 come before dp11. The values
		 * follow the number in the name instead, in the runs described below.
		 */
		public static final int dp1 = 0x7f080007;
		public static final int dp10 = 0x7f080010;
		public static final int dp100 = 0x7f08006a;
		public static final int dp11 = 0x7f080011;
		public static final int dp12 = 0x7f080012;
		public static final int dp13 = 0x7f080013;
		public static final int dp14 = 0x7f080014;
		/**
		 * dp140 breaks the hundreds run. dp100, dp150, and dp200 through dp500 take 0x7f08006a to
		 * 0x7f080072 in steps of one, and dp140 comes after all of them at 0x7f080073.
		 */
		public static final int dp140 = 0x7f080073;
		public static final int dp15 = 0x7f080015;
		public static final int dp150 = 0x7f08006b;
		public static final int dp16 = 0x7f080016;
		public static final int dp17 = 0x7f080017;
		public static final int dp18 = 0x7f080018;
		public static final int dp19 = 0x7f080019;
		/**
		 * The one-digit dp names take 0x7f080007 to 0x7f08000f in the order of their number: dp1
		 * is 0x7f080007, dp2 is 0x7f080008, and so on up to dp9 at 0x7f08000f.
		 */
		public static final int dp2 = 0x7f080008;
		/**
		 * A two-digit dp name sits at 0x7f080010 plus its number minus ten. dp20 is 0x10 + 10 =
		 * 0x1a, giving 0x7f08001a, and dp99 is 0x10 + 89 = 0x69, giving 0x7f080069.
		 */
		public static final int dp20 = 0x7f08001a;
		public static final int dp200 = 0x7f08006c;
		public static final int dp21 = 0x7f08001b;
		public static final int dp22 = 0x7f08001c;
		public static final int dp23 = 0x7f08001d;
		public static final int dp24 = 0x7f08001e;
		public static final int dp25 = 0x7f08001f;
		public static final int dp250 = 0x7f08006d;
		public static final int dp26 = 0x7f080020;
		public static final int dp27 = 0x7f080021;
		public static final int dp28 = 0x7f080022;
		public static final int dp29 = 0x7f080023;
		public static final int dp3 = 0x7f080009;
		public static final int dp30 = 0x7f080024;
		public static final int dp300 = 0x7f08006e;
		public static final int dp31 = 0x7f080025;
		public static final int dp32 = 0x7f080026;
		public static final int dp33 = 0x7f080027;
		public static final int dp34 = 0x7f080028;
		public static final int dp35 = 0x7f080029;
		public static final int dp350 = 0x7f08006f;
		public static final int dp36 = 0x7f08002a;
		public static final int dp37 = 0x7f08002b;
		public static final int dp38 = 0x7f08002c;
		public static final int dp39 = 0x7f08002d;
		public static final int dp4 = 0x7f08000a;
		public static final int dp40 = 0x7f08002e;
		public static final int dp400 = 0x7f080070;
		public static final int dp41 = 0x7f08002f;
		public static final int dp42 = 0x7f080030;
		public static final int dp43 = 0x7f080031;
		public static final int dp44 = 0x7f080032;
		public static final int dp45 = 0x7f080033;
		public static final int dp450 = 0x7f080071;
		public static final int dp46 = 0x7f080034;
		public static final int dp47 = 0x7f080035;
		public static final int dp48 = 0x7f080036;
		public static final int dp49 = 0x7f080037;
		public static final int dp5 = 0x7f08000b;
		public static final int dp50 = 0x7f080038;
		public static final int dp500 = 0x7f080072;
		public static final int dp51 = 0x7f080039;
		public static final int dp52 = 0x7f08003a;
		public static final int dp53 = 0x7f08003b;
		public static final int dp54 = 0x7f08003c;
		public static final int dp55 = 0x7f08003d;
		public static final int dp56 = 0x7f08003e;
		public static final int dp57 = 0x7f08003f;
		public static final int dp58 = 0x7f080040;
		public static final int dp59 = 0x7f080041;
		public static final int dp6 = 0x7f08000c;
		public static final int dp60 = 0x7f080042;
		public static final int dp61 = 0x7f080043;
		public static final int dp62 = 0x7f080044;
		public static final int dp63 = 0x7f080045;
		public static final int dp64 = 0x7f080046;
		public static final int dp65 = 0x7f080047;
		public static final int dp66 = 0x7f080048;
		public static final int dp67 = 0x7f080049;
		public static final int dp68 = 0x7f08004a;
		public static final int dp69 = 0x7f08004b;
		public static final int dp7 = 0x7f08000d;
		public static final int dp70 = 0x7f08004c;
		public static final int dp71 = 0x7f08004d;
		public static final int dp72 = 0x7f08004e;
		public static final int dp73 = 0x7f08004f;
		public static final int dp74 = 0x7f080050;
		public static final int dp75 = 0x7f080051;
		public static final int dp76 = 0x7f080052;
		public static final int dp77 = 0x7f080053;
		public static final int dp78 = 0x7f080054;
		public static final int dp79 = 0x7f080055;
		public static final int dp8 = 0x7f08000e;
		public static final int dp80 = 0x7f080056;
		public static final int dp81 = 0x7f080057;
		public static final int dp82 = 0x7f080058;
		public static final int dp83 = 0x7f080059;
		public static final int dp84 = 0x7f08005a;
		public static final int dp85 = 0x7f08005b;
		public static final int dp86 = 0x7f08005c;
		public static final int dp87 = 0x7f08005d;
		public static final int dp88 = 0x7f08005e;
		public static final int dp89 = 0x7f08005f;
		public static final int dp9 = 0x7f08000f;
		public static final int dp90 = 0x7f080060;
		public static final int dp91 = 0x7f080061;
		public static final int dp92 = 0x7f080062;
		public static final int dp93 = 0x7f080063;
		public static final int dp94 = 0x7f080064;
		public static final int dp95 = 0x7f080065;
		public static final int dp96 = 0x7f080066;
		public static final int dp97 = 0x7f080067;
		public static final int dp98 = 0x7f080068;
		public static final int dp99 = 0x7f080069;
		/**
		 * The sp constants start right after dp140, at 0x7f080074, and rise by one per name. sp10
		 * is 0x74, sp20 is 0x74 + 10 = 0x7e, and sp30 is 0x74 + 20 = 0x88.
		 */
		public static final int sp10 = 0x7f080074;
		public static final int sp11 = 0x7f080075;
		public static final int sp12 = 0x7f080076;
		public static final int sp13 = 0x7f080077;
		public static final int sp14 = 0x7f080078;
		public static final int sp15 = 0x7f080079;
		public static final int sp16 = 0x7f08007a;
		public static final int sp17 = 0x7f08007b;
		public static final int sp18 = 0x7f08007c;
		public static final int sp19 = 0x7f08007d;
		public static final int sp20 = 0x7f08007e;
		public static final int sp21 = 0x7f08007f;
		public static final int sp22 = 0x7f080080;
		public static final int sp23 = 0x7f080081;
		public static final int sp24 = 0x7f080082;
		public static final int sp25 = 0x7f080083;
		public static final int sp26 = 0x7f080084;
		public static final int sp27 = 0x7f080085;
		public static final int sp28 = 0x7f080086;
		public static final int sp29 = 0x7f080087;
		public static final int sp30 = 0x7f080088;
	}

	// attr ID
	public static final class AttrIds {
		/**
		 * Source order follows neither name nor value, so look an attribute up by name.
		 * ln4_theme_bg, for instance, has the lowest value, 0x7f010000, yet it is the fourth
		 * entry.
		 */
		public static final int ln4_theme_py_selector_text = 0x7f010020;
		public static final int ln4_theme_py_amount = 0x7f010024;
		public static final int ln4_theme_py_account = 0x7f010025;
		/**
		 * Below 0x7f010026 the values are sparse. No constant here uses 0x7f010002 to 0x7f010005,
		 * 0x7f01000c to 0x7f010015, 0x7f010018, or 0x7f01001c to 0x7f01001f.
		 */
		public static final int ln4_theme_bg = 0x7f010000;
		public static final int ln4_theme_edt_text = 0x7f010006;
		public static final int ln4_theme_edt_hint = 0x7f010007;
		public static final int ln4_theme_auto_login_logining = 0x7f010016;
		public static final int ln4_theme_bind_notice_icon = 0x7f010019;
		public static final int ln4_theme_index_icon = 0x7f01001a;
		public static final int ln4_theme_index_title = 0x7f01001b;
		public static final int ln4_theme_bind_notice_label = 0x7f010017;
		public static final int ln4_theme_bg_color = 0x7f010038;
		public static final int ln4_theme_text_light = 0x7f01008f;
		public static final int ln4_theme_text_under = 0x7f010090;
		public static final int ln4_theme_psw_under = 0x7f010089;
		public static final int ln4_theme_input = 0x7f010065;
		public static final int ln4_theme_close = 0x7f010052;
		public static final int ln4_theme_notice = 0x7f010087;
		public static final int ln4_theme_webview_back = 0x7f010093;
		public static final int ln4_theme_webview_close = 0x7f010095;
		public static final int ln4_theme_webview_title = 0x7f010096;
		public static final int ln4_theme_unchecked = 0x7f010091;
		public static final int ln4_theme_up = 0x7f010092;
		public static final int ln4_theme_btn_under_bg = 0x7f01000a;
		public static final int ln4_theme_btn_under_text = 0x7f01000b;
		public static final int ln4_theme_btn_light_bg = 0x7f010008;
		public static final int ln4_theme_btn_light_text = 0x7f010009;
		public static final int ln4_theme_bind_close = 0x7f010039;
		public static final int ln4_theme_bind_edt_hint = 0x7f01003a;
		public static final int ln4_theme_bind_edt_text = 0x7f01003b;
		public static final int ln4_theme_bind_input = 0x7f01003c;
		public static final int ln4_theme_bind_line = 0x7f01003d;
		public static final int ln4_theme_bind_notice_alert = 0x7f01003e;
		public static final int ln4_theme_bind_notice_content = 0x7f01003f;
		public static final int ln4_theme_bind_notice_skip_bg = 0x7f010040;
		public static final int ln4_theme_bind_notice_skip_text = 0x7f010041;
		public static final int ln4_theme_bind_notice_submit_bg = 0x7f010042;
		public static final int ln4_theme_bind_notice_submit_text = 0x7f010043;
		public static final int ln4_theme_bind_sms_bg = 0x7f010044;
		public static final int ln4_theme_bind_sms_text = 0x7f010045;
		public static final int ln4_theme_bind_submit_bg = 0x7f010046;
		public static final int ln4_theme_bind_submit_text = 0x7f010047;
		public static final int ln4_theme_bind_title = 0x7f010048;
		public static final int ln4_theme_btn_inline_bg = 0x7f010049;
		public static final int ln4_theme_btn_inline_text = 0x7f01004c;
		public static final int ln4_theme_auto_login_switch_bg = 0x7f010034;
		public static final int ln4_theme_auto_login_switch_text = 0x7f010035;
		public static final int ln4_theme_auto_login_text = 0x7f010036;
		/**
		 * Every value from 0x7f010026 to 0x7f010096 is used once, and within that span
		 * alphabetical order of name matches numeric order. The account_regist group takes
		 * 0x7f010026 to 0x7f010033, auto_login 0x7f010034 to 0x7f010037, and bg_color 0x7f010038,
		 * with bind starting at 0x7f010039.
		 */
		public static final int ln4_theme_account_regist_input = 0x7f01002b;
		public static final int ln4_theme_account_regist_line = 0x7f01002c;
		public static final int ln4_theme_account_regist_edt_hint = 0x7f010029;
		public static final int ln4_theme_account_regist_edt_text = 0x7f01002a;
		public static final int ln4_theme_account_regist_back = 0x7f010026;
		public static final int ln4_theme_account_regist_options_left = 0x7f01002e;
		public static final int ln4_theme_account_regist_options_right = 0x7f01002f;
		public static final int ln4_theme_account_regist_link_text = 0x7f01002d;
		public static final int ln4_theme_account_regist_check_text = 0x7f010027;
		public static final int ln4_theme_account_regist_title = 0x7f010033;
		public static final int ln4_theme_account_regist_check_toggle = 0x7f010028;
		public static final int ln4_theme_account_regist_psw_toggle = 0x7f010030;
		public static final int ln4_theme_account_regist_submit_text = 0x7f010032;
		public static final int ln4_theme_account_regist_submit_bg = 0x7f010031;
		/**
		 * The mobile_regist group, 0x7f010077 to 0x7f010086, has sixteen entries to
		 * account_regist's fourteen. Its two extra entries, sms_bg at 0x7f010082 and sms_text at
		 * 0x7f010083, push submit_bg, submit_text and title up by two places.
		 */
		public static final int ln4_theme_mobile_regist_edt_hint = 0x7f01007a;
		public static final int ln4_theme_mobile_regist_edt_text = 0x7f01007b;
		public static final int ln4_theme_mobile_regist_back = 0x7f010077;
		public static final int ln4_theme_mobile_regist_options_left = 0x7f01007f;
		public static final int ln4_theme_mobile_regist_sms_bg = 0x7f010082;
		public static final int ln4_theme_mobile_regist_sms_text = 0x7f010083;
		public static final int ln4_theme_mobile_regist_options_right = 0x7f010080;
		public static final int ln4_theme_mobile_regist_link_text = 0x7f01007e;
		public static final int ln4_theme_mobile_regist_check_text = 0x7f010078;
		public static final int ln4_theme_mobile_regist_title = 0x7f010086;
		public static final int ln4_theme_mobile_regist_check_toggle = 0x7f010079;
		public static final int ln4_theme_mobile_regist_psw_toggle = 0x7f010081;
		public static final int ln4_theme_mobile_regist_submit_text = 0x7f010085;
		public static final int ln4_theme_mobile_regist_submit_bg = 0x7f010084;
		public static final int ln4_theme_mobile_regist_input = 0x7f01007c;
		public static final int ln4_theme_mobile_regist_line = 0x7f01007d;
		/**
		 * The button state attributes are spread through this list. Inline clicked and disable sit
		 * at 0x7f01004a and 0x7f01004b and appear last. Light clicked and disable sit at
		 * 0x7f01004d and 0x7f01004e, and under clicked and disable at 0x7f01004f and 0x7f010050.
		 */
		public static final int ln4_theme_btn_light_disable_bg = 0x7f01004e;
		public static final int ln4_theme_py_close = 0x7f01008a;
		/**
		 * The forget_psw group fills 0x7f010054 to 0x7f01005f. Its sms_bg member, 0x7f01005a, is
		 * listed much further down but sits between psw_toggle 0x7f010059 and sms_text 0x7f01005b.
		 */
		public static final int ln4_theme_forget_psw_back = 0x7f010054;
		public static final int ln4_theme_forget_psw_edt_hint = 0x7f010055;
		public static final int ln4_theme_forget_psw_edt_text = 0x7f010056;
		public static final int ln4_theme_forget_psw_input = 0x7f010057;
		public static final int ln4_theme_forget_psw_line = 0x7f010058;
		public static final int ln4_theme_forget_psw_psw_toggle = 0x7f010059;
		public static final int ln4_theme_forget_psw_sms_text = 0x7f01005b;
		public static final int ln4_theme_forget_psw_submit_bg = 0x7f01005c;
		public static final int ln4_theme_forget_psw_submit_text = 0x7f01005d;
		public static final int ln4_theme_forget_psw_tips = 0x7f01005e;
		public static final int ln4_theme_forget_psw_title = 0x7f01005f;
		public static final int ln4_theme_btn_light_clicked_bg = 0x7f01004d;
		public static final int ln4_theme_btn_under_clicked_bg = 0x7f01004f;
		public static final int ln4_theme_btn_under_disable_bg = 0x7f010050;
		public static final int ln4_theme_left = 0x7f010066;
		public static final int ln4_theme_login_title = 0x7f010076;
		/**
		 * The login attributes run from 0x7f010067 to 0x7f010076. The four record entries take
		 * 0x7f010070 to 0x7f010073, between psw_toggle and submit_bg.
		 */
		public static final int ln4_theme_login_line = 0x7f01006c;
		public static final int ln4_theme_login_input = 0x7f01006b;
		public static final int ln4_theme_login_edt_hint = 0x7f010069;
		public static final int ln4_theme_login_edt_text = 0x7f01006a;
		public static final int ln4_theme_login_submit_text = 0x7f010075;
		public static final int ln4_theme_login_submit_bg = 0x7f010074;
		public static final int ln4_theme_login_back = 0x7f010067;
		public static final int ln4_theme_login_options_left = 0x7f01006d;
		public static final int ln4_theme_login_options_right = 0x7f01006e;
		public static final int ln4_theme_login_psw_toggle = 0x7f01006f;
		public static final int ln4_theme_login_dropdown_toggle = 0x7f010068;
		public static final int ln4_theme_login_record_line = 0x7f010071;
		public static final int ln4_theme_login_record_bg = 0x7f010070;
		public static final int ln4_theme_login_record_text = 0x7f010073;
		public static final int ln4_theme_login_record_remove = 0x7f010072;
		/**
		 * The index button attributes take 0x7f010060 to 0x7f010064. ln4_theme_index_icon and
		 * ln4_theme_index_title sit in the low range, at 0x7f01001a and 0x7f01001b.
		 */
		public static final int ln4_theme_index_btn_bg = 0x7f010060;
		public static final int ln4_theme_index_btn_text = 0x7f010063;
		public static final int ln4_theme_index_btn_primary_bg = 0x7f010061;
		public static final int ln4_theme_index_btn_primary_text = 0x7f010062;
		public static final int ln4_theme_index_tips = 0x7f010064;
		public static final int ln4_theme_auto_login_title = 0x7f010037;
		public static final int ln4_theme_right = 0x7f01008e;
		public static final int ln4_theme_down = 0x7f010053;
		/**
		 * The py attributes fall in two runs. Selector_text, left, right, goodname, amount and
		 * account take 0x7f010020 to 0x7f010025, while close, line, tips and title take 0x7f01008a
		 * to 0x7f01008d.
		 */
		public static final int ln4_theme_py_goodname = 0x7f010023;
		public static final int ln4_theme_line = 0x7f010001;
		public static final int ln4_theme_psw = 0x7f010088;
		public static final int ln4_theme_checked = 0x7f010051;
		public static final int ln4_theme_forget_psw_sms_bg = 0x7f01005a;
		public static final int ln4_theme_py_left = 0x7f010021;
		public static final int ln4_theme_py_right = 0x7f010022;
		public static final int ln4_theme_py_tips = 0x7f01008c;
		public static final int ln4_theme_webview_bg = 0x7f010094;
		public static final int ln4_theme_py_title = 0x7f01008d;
		public static final int ln4_theme_py_line = 0x7f01008b;
		public static final int ln4_theme_btn_inline_clicked_bg = 0x7f01004a;
		public static final int ln4_theme_btn_inline_disable_bg = 0x7f01004b;
	}

	// color ID
	public static final class ColorIds {
		/**
		 * The fifteen colors fill 0x7f070000 to 0x7f07000e, each value once. The list is sorted by
		 * name, so the values look scrambled: lnsdk_transparent_white, third from last, holds the
		 * lowest value, 0x7f070000.
		 */
		public static final int lnsdk_background_color = 0x7f07000b;
		public static final int lnsdk_blue = 0x7f070008;
		public static final int lnsdk_brack = 0x7f070005;
		public static final int lnsdk_gray = 0x7f070007;
		public static final int lnsdk_login_text_color = 0x7f07000e;
		public static final int lnsdk_orange = 0x7f070003;
		public static final int lnsdk_red = 0x7f070001;
		public static final int lnsdk_text_color = 0x7f07000a;
		public static final int lnsdk_title_background_color = 0x7f07000d;
		public static final int lnsdk_title_color = 0x7f07000c;
		public static final int lnsdk_transparent_brack = 0x7f070006;
		public static final int lnsdk_transparent_red = 0x7f070002;
		public static final int lnsdk_transparent_white = 0x7f070000;
		public static final int lnsdk_white = 0x7f070004;
		public static final int lnsdk_yellor = 0x7f070009;
	}

	// style ID
	public static final class StyleIds {
		/**
		 * The five ln4_layout_ styles take consecutive values, 0x7f0b003e to 0x7f0b0042, in the
		 * order common, dark, green, shine, simple.
		 */
		public static final int ln4_layout_common = 0x7f0b003e;
		public static final int ln4_layout_dark = 0x7f0b003f;
		public static final int ln4_layout_green = 0x7f0b0040;
		public static final int ln4_layout_shine = 0x7f0b0041;
		public static final int ln4_layout_simple = 0x7f0b0042;
		public static final int ln4_style_auto_login_logining = 0x7f0b0029;
		public static final int ln4_style_auto_login_text = 0x7f0b0028;
		public static final int ln4_style_background = 0x7f0b0008;
		public static final int ln4_style_background_notice = 0x7f0b0009;
		public static final int ln4_style_base = 0x7f0b0007;
		public static final int ln4_style_bind_notice_icon = 0x7f0b002c;
		public static final int ln4_style_bind_notice_label = 0x7f0b002a;
		public static final int ln4_style_bind_notice_text = 0x7f0b002b;
		public static final int ln4_style_btn = 0x7f0b0018;
		public static final int ln4_style_btn_countdown = 0x7f0b001b;
		public static final int ln4_style_check_protocal = 0x7f0b001d;
		public static final int ln4_style_edt = 0x7f0b0013;
		public static final int ln4_style_edt_account = 0x7f0b0014;
		/**
		 * edt_code is listed before edt_mobile and edt_password, but it holds the highest edt
		 * value, 0x7f0b0017, one above edt_password.
		 */
		public static final int ln4_style_edt_code = 0x7f0b0017;
		public static final int ln4_style_edt_mobile = 0x7f0b0015;
		public static final int ln4_style_edt_password = 0x7f0b0016;
		public static final int ln4_style_index_icon = 0x7f0b002d;
		public static final int ln4_style_index_title = 0x7f0b002e;
		public static final int ln4_style_inline_back = 0x7f0b0023;
		public static final int ln4_style_inline_btn = 0x7f0b0043;
		public static final int ln4_style_inline_close = 0x7f0b0022;
		public static final int ln4_style_inline_ibtn = 0x7f0b0021;
		public static final int ln4_style_inline_link = 0x7f0b001e;
		public static final int ln4_style_inline_toggle = 0x7f0b0044;
		public static final int ln4_style_line = 0x7f0b000a;
		public static final int ln4_style_login_record_row_remove = 0x7f0b0030;
		public static final int ln4_style_login_record_row_text = 0x7f0b002f;
		public static final int ln4_style_login_record_window = 0x7f0b0031;
		public static final int ln4_style_options = 0x7f0b0010;
		public static final int ln4_style_options_layout = 0x7f0b000f;
		public static final int ln4_style_options_primary = 0x7f0b0011;
		public static final int ln4_style_protocal_layout = 0x7f0b001c;
		public static final int ln4_style_py_account = 0x7f0b0038;
		public static final int ln4_style_py_amount = 0x7f0b0037;
		public static final int ln4_style_py_btn = 0x7f0b0033;
		public static final int ln4_style_py_goodname = 0x7f0b0036;
		public static final int ln4_style_py_left = 0x7f0b0034;
		public static final int ln4_style_py_right = 0x7f0b0035;
		public static final int ln4_style_py_selector_text = 0x7f0b0032;
		public static final int ln4_style_small_btn = 0x7f0b0045;
		public static final int ln4_style_submit_layout = 0x7f0b0012;
		public static final int ln4_style_tips = 0x7f0b000d;
		public static final int ln4_style_tips_contact = 0x7f0b000e;
		public static final int ln4_style_title = 0x7f0b000b;
		public static final int ln4_style_title_layout = 0x7f0b000c;
		public static final int ln4_style_window_dropdown = 0x7f0b0027;
		/**
		 * The theme styles split in two. Common 0x7f0b0039, green 0x7f0b003a and dark 0x7f0b003b
		 * sit below the layout styles, with green before dark numerically. Shine 0x7f0b0046 and
		 * simple 0x7f0b0047 come after ln4_style_small_btn.
		 */
		public static final int ln4_theme_common = 0x7f0b0039;
		public static final int ln4_theme_dark = 0x7f0b003b;
		public static final int ln4_theme_green = 0x7f0b003a;
		public static final int ln4_theme_shine = 0x7f0b0046;
		public static final int ln4_theme_simple = 0x7f0b0047;
		/**
		 * The three ln_ entries hold the highest style values, 0x7f0b0048 to 0x7f0b004a, in the
		 * listed order.
		 */
		public static final int ln_popupwindow_style = 0x7f0b0048;
		public static final int ln_poupwindow = 0x7f0b0049;
		public static final int ln_spinner_anim = 0x7f0b004a;
		/**
		 * lnsdk_progress_bar_large at 0x7f0b003c falls between the dark theme and the layout
		 * styles, and no style here uses 0x7f0b003d.
		 */
		public static final int lnsdk_progress_bar_large = 0x7f0b003c;
	}

	// xml ID
	public static final class XmlIds {
		/**
		 * This is the only value in the file with the upper half 0x7f05.
		 */
		public static final int ln4_fileprovider = 0x7f050000;
	}
}
