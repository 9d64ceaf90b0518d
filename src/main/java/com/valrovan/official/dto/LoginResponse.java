/*
 * Reply of a login call: Data holds the account, token, uid and password, plus the bind, guest and
 * cert fields.
 */
package com.valrovan.official.dto;

/** Reply of the guest, account and auto login calls. */
public class LoginResponse extends BaseResponse {

    public Data data;

    /**
     * Private fields with getters only; yes/no values such as is_bind and is_guest are Strings,
     * not booleans.
     */
    public static class Data {
        private String account;
        private String token;
        private String uid;
        private String passwd;
        private String is_bind;
        private String is_guest;
        private String cert_type;
        private String cert_url;
        private String is_force_cert;

        public String getAccount() {
            return account;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public String getIs_guest() {
            return is_guest;
        }

        public String getCert_type() {
            return cert_type;
        }

        public String getCert_url() {
            return cert_url;
        }

        public String getIs_force_cert() {
            return is_force_cert;
        }
    }
}
