package com.valrovan.official.dto;

/** The reply envelope: ret 0 means success. */
public class BaseResponse {

    public int ret;

    public String msg;
}
