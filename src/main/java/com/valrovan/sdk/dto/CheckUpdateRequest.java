/*
 * Update check form: network and version go out under those names beside the base fields, and a
 * null one is left out.
 */
package com.valrovan.sdk.dto;

/** Form fields of /sdk/check/update. */
public class CheckUpdateRequest extends BaseRequest {

	private String network;
	private String version;

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
