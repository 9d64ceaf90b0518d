/*
 * Redirect reply whose Data holds one read-only url string.
 */
package com.valrovan.sdk.dto;

/** Reply of /sdk/user/redirect. */
public class RediretUrlResponse extends BaseResponse {

	public Data data;

	public class Data {

		private String url;

		public String getUrl() {
			return url;
		}
	}
}
