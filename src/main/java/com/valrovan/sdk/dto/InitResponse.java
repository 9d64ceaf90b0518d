/*
 * Init reply whose Data holds the access token and the feature switches, each kept as the raw
 * string the server sent.
 */
package com.valrovan.sdk.dto;

/** Reply of /sdk/app/initialize; flags are strings, "1" = on (read through InitResult.parse). */
public class InitResponse extends BaseResponse {

	public Data data;

	public class Data {

		/**
		 * Has the same name as the access_token form field that BaseRequest sends.
		 */
		private String access_token;
		private String open_login;
		private String open_pay;
		/**
		 * alive and the is_* values are strings too, so a check must compare text, for example
		 * "1".equals(getIs_log()), not test a boolean.
		 */
		private String alive;
		private String login_notice;
		private String pay_notice;
		private String vertify_key;
		private String is_vertify;
		private String h5_url;
		private String is_log;
		private String is_update;
		private String is_diff_update;

		public String getAccess_token() {
			return access_token;
		}

		public String getOpen_login() {
			return open_login;
		}

		public String getOpen_pay() {
			return open_pay;
		}

		public String getAlive() {
			return alive;
		}

		public String getLogin_notice() {
			return login_notice;
		}

		public String getPay_notice() {
			return pay_notice;
		}

		public String getVertify_key() {
			return vertify_key;
		}

		public String getIs_vertify() {
			return is_vertify;
		}

		public String getH5_url() {
			return h5_url;
		}

		public String getIs_log() {
			return is_log;
		}

		public String getIs_update() {
			return is_update;
		}

		public String getIs_diff_update() {
			return is_diff_update;
		}
	}
}
