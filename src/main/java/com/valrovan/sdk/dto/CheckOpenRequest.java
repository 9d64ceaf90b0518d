package com.valrovan.sdk.dto;

/** Form fields of /sdk/user/check and /sdk/pay/check. */
public class CheckOpenRequest extends BaseRequest {
}
