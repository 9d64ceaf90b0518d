package com.valrovan.sdk.dto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** A fusion API request: the path (apiUrl) plus the form fields every request sends. */
public class BaseRequest {

	private String apiUrl;
	private String appsecret;
	private String time;
	private String access_token;

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	/** Every non-null field except apiUrl, by field name, for the form body. */
	public Map<String, String> toParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || "apiUrl".equals(field.getName())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					if (value != null) {
						params.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}
}
