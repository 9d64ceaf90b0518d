package com.valrovan.official.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/** One own-platform request: its path and the form fields that are posted. */
public class BaseRequest {

    private String apiUrl;

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /** A null value is not sent. */
    public BaseRequest put(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
