/*
 * Compat update reply whose Data carries one download (url, md5, length) and a second full_*
 * download, with the update type and force and confirm flags kept as strings.
 */
package com.valrovan.sdk.dto;

/** Reply of /sdk/check/compatupdate. */
public class CheckCompatUpdateResponse extends BaseResponse {

	public Data data;

	public class Data {

		private String md5;
		private String url;
		/**
		 * A long, so it stays 0 if the reply never fills it.
		 */
		private long length;
		private String title;
		private String remark;
		private String full_url;
		private String full_md5;
		private String update_type;
		private String is_force;
		private String is_confirm;

		public String getMd5() {
			return md5;
		}

		public String getUrl() {
			return url;
		}

		public long getLength() {
			return length;
		}

		public String getTitle() {
			return title;
		}

		public String getRemark() {
			return remark;
		}

		public String getFull_url() {
			return full_url;
		}

		public String getFull_md5() {
			return full_md5;
		}

		public String getUpdate_type() {
			return update_type;
		}

		public String getIs_force() {
			return is_force;
		}

		/**
		 * The only setter in Data, so a caller can overwrite the server's force flag after
		 * parsing.
		 */
		public void setIs_force(String is_force) {
			this.is_force = is_force;
		}

		public String getIs_confirm() {
			return is_confirm;
		}
	}
}
