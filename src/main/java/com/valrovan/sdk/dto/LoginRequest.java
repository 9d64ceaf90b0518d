/*
 * Login form: info, network, version, ver and other are sent under those names beside the base
 * fields, and each null one is left out.
 */
package com.valrovan.sdk.dto;

/** Form fields of /sdk/user/login. */
public class LoginRequest extends BaseRequest {

	private String info;
	private String network;
	private String version;
	private String ver;
	private String other;

	public void setInfo(String info) {
		this.info = info;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
