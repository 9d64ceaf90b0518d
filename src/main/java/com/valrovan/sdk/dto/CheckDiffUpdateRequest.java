/*
 * Diff update check form: version_code plus the base fields, each keyed by field name.
 */
package com.valrovan.sdk.dto;

/** Form fields of /sdk/check/diff. */
public class CheckDiffUpdateRequest extends BaseRequest {

	private String version_code;

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
}
