/*
 * Holds the data part of a login response: union uid, login token, account and an ext string, with
 * getExtAsJson turning ext into a JSONObject.
 */
package com.valrovan.sdk.dto;

import java.net.URLDecoder;

import org.json.JSONObject;

public class LoginResponse extends BaseResponse{
	
	public Data data;
	public class Data{
		
		private String union_uid;
		private String login_token;
		private String account;
		private String ext;
		
		public String getUnion_uid() {
			return union_uid;
		}
		public void setUnion_uid(String union_uid) {
			this.union_uid = union_uid;
		}
		public String getLogin_token() {
			return login_token;
		}
		public void setLogin_token(String login_token) {
			this.login_token = login_token;
		}

		public String getAccount() {
			return account;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		
		
		public void setExt(String ext) {
			this.ext = ext;
		}
		public String getExt() {
			return ext;
		}
		
		/**
		 * ext is URL-decoded as UTF-8 before parsing, so %7B%7D becomes {}. A null, badly encoded
		 * or non-JSON ext is printed and gives an empty JSONObject, so callers never receive null.
		 */
		public JSONObject getExtAsJson() {
			JSONObject json = null;
			try {
				String decodeValue = URLDecoder.decode(ext, "UTF-8");
				json = new JSONObject(decodeValue);
			} catch (Exception e) {
				System.out.println("ext=" + ext);
				e.printStackTrace();
				json = new JSONObject();
			}
			return json;
		}
		
	}
	
}
