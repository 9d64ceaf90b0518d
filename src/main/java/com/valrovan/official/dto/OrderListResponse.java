package com.valrovan.official.dto;

/** Reply of /V3/order/lists; nothing reads its data. */
public class OrderListResponse extends BaseResponse {
}
