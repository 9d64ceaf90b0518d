/*
 * Reply that carries the app's start-up settings in Data: feature switches named is_*, notice
 * texts, service contacts, links, the registration type and an access token. Nearly every value is
 * a String, including the on/off flags, so each flag is text that must be compared or parsed.
 */
package com.valrovan.official.dto;

/** Reply of /v4/app/initialize, read by InitialResult.parse. */
public class InitializeResponse extends BaseResponse {

    public Data data;

    public static class Data {
        public String access_token;
        public String name;
        public String barrage_content;
        public String bbs_url;
        public String customer_url;
        public String is_autoreg;
        public String is_barrage;
        public String is_bbs;
        public String is_customer;
        public String is_float;
        public String is_log;
        /**
         * skin is the only numeric field in Data.
         */
        public int skin;
        public String is_login;
        public String is_pay;
        public String is_share;
        public String is_update;
        public String is_user;
        public String is_autologin;
        public String login_notice;
        public String login_sec;
        public String bind_sec;
        public String pos;
        public String is_red;
        public String txt_qq;
        public String qq;
        public String txt_weixin;
        public String weixin;
        public String txt_phone;
        public String phone;
        public String notice;
        public String pay_notice;
        public String reg_type;
        public String user_url;
        public String protocal_url;
        public String is_valrovan;
        public String is_guest;
        public String is_bind;
    }
}
