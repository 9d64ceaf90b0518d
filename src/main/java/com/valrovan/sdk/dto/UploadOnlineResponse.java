package com.valrovan.sdk.dto;

/** Reply of /sdk/user/online (no data is read). */
public class UploadOnlineResponse extends BaseResponse {
}
