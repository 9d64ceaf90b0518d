package com.valrovan.official.dto;

/** Reply of /V4/order/webpay: the pay page to open. */
public class WebOrderResponse extends BaseResponse {

    public Data data;

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
