/*
 * Diff check reply whose Data holds read-only strings: md5 and md5_new are two separate hash
 * values, and is_update is a text flag.
 */
package com.valrovan.sdk.dto;

/** Reply of /sdk/check/diff. */
public class CheckDiffUpdateResponse extends BaseResponse {

	public Data data;

	public class Data {

		private String is_update;
		private String md5;
		private String md5_new;
		private String url;
		private String remark;

		public String getIs_update() {
			return is_update;
		}

		public String getMd5() {
			return md5;
		}

		public String getMd5_new() {
			return md5_new;
		}

		public String getUrl() {
			return url;
		}

		public String getRemark() {
			return remark;
		}
	}
}
