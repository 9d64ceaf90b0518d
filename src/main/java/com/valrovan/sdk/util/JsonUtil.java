package com.valrovan.sdk.util;

import com.google.gson.Gson;

/** Gson wrapper; note the (type, json) argument order. */
public class JsonUtil {

	private static final JsonUtil instance = new JsonUtil();

	private final Gson gson = new Gson();

	public static JsonUtil getInstance() {
		return instance;
	}

	/** Returns null for empty input. */
	public <T> T fromJson(Class<T> type, String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		return gson.fromJson(json, type);
	}
}
