/*
 * Data carries two values, tn and serverMode, both private Strings read only through getters.
 */
package com.valrovan.official.dto;

/** Reply of /V4/order/sdkpay for a UnionPay order. */
public class UPPayOrderResponse extends BaseResponse {

    public Data data;

    public static class Data {
        private String tn;
        private String serverMode;

        public String getTn() {
            return tn;
        }

        public String getServerMode() {
            return serverMode;
        }
    }
}
