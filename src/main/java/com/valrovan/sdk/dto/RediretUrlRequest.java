package com.valrovan.sdk.dto;

/** Form fields of /sdk/user/redirect. */
public class RediretUrlRequest extends BaseRequest {

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}
}
