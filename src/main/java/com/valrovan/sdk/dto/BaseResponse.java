package com.valrovan.sdk.dto;

/** The reply envelope {"ret":0,"msg":"...","data":{...}}. */
public class BaseResponse {

	public int ret;
	public String msg;
}
