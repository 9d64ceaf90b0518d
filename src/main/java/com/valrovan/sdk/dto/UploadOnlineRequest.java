/*
 * Online time report form. seconds is sent as text, so a caller formats the count, for example
 * "300", before setting it; any field left null is dropped from the form.
 */
package com.valrovan.sdk.dto;

/** Form fields of /sdk/user/online. */
public class UploadOnlineRequest extends BaseRequest {

	private String ver;
	private String roleid;
	private String server_id;
	private String seconds;
	private String type;

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setType(String type) {
		this.type = type;
	}
}
