package com.valrovan.official.dto;

/** Reply of /V3/user/isbind; ret alone tells whether the mobile is bound. */
public class IsBindMobileResponse extends BaseResponse {
}
