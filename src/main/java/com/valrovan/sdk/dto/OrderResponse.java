package com.valrovan.sdk.dto;

import com.google.gson.JsonObject;

/** Reply of /sdk/pay/request; data stays a JsonObject so that channel adapters can read any key. */
public class OrderResponse extends BaseResponse {

	private JsonObject data;

	public JsonObject getData() {
		return data;
	}
}
