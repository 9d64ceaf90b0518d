/*
 * Request form for the compat update check. BaseRequest.toParams sends each non-null field below
 * under its own name, so these field names are the wire keys, and a field whose setter is never
 * called is left out of the body.
 */
package com.valrovan.sdk.dto;

/** Form fields of /sdk/check/compatupdate. */
public class CheckCompatUpdateRequest extends BaseRequest {

	/**
	 * Version and time values are strings passed through as given; nothing here compares or
	 * formats them.
	 */
	private String game_version;
	private String fusion_version;
	private String official_version;
	private String push_version;
	private String channel_version;
	private String patch_version;
	private String package_time;
	private String patch_time;
	/**
	 * Sent as given; no hash is computed here.
	 */
	private String md5;
	private String network;
	private String version;

	public void setGame_version(String game_version) {
		this.game_version = game_version;
	}

	public void setFusion_version(String fusion_version) {
		this.fusion_version = fusion_version;
	}

	public void setOfficial_version(String official_version) {
		this.official_version = official_version;
	}

	public void setPush_version(String push_version) {
		this.push_version = push_version;
	}

	public void setChannel_version(String channel_version) {
		this.channel_version = channel_version;
	}

	public void setPatch_version(String patch_version) {
		this.patch_version = patch_version;
	}

	public void setPackage_time(String package_time) {
		this.package_time = package_time;
	}

	public void setPatch_time(String patch_time) {
		this.patch_time = patch_time;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
