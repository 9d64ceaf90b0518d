/*
 * Update check reply; all four Data values are read-only strings, and is_update is a text flag,
 * not a boolean.
 */
package com.valrovan.sdk.dto;

/** Reply of /sdk/check/update. */
public class CheckUpdateResponse extends BaseResponse {

	public Data data;

	public class Data {

		private String is_update;
		private String title;
		private String remark;
		private String url;

		public String getIs_update() {
			return is_update;
		}

		public String getTitle() {
			return title;
		}

		public String getRemark() {
			return remark;
		}

		public String getUrl() {
			return url;
		}
	}
}
