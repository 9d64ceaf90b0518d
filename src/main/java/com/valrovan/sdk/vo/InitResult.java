/*
 * Converts the fusion init reply into typed settings in one pass: string flags become booleans,
 * and the keep-alive value becomes a positive long. Every other field has only a getter, so a
 * result cannot change after parse.
 */
package com.valrovan.sdk.vo;

import com.valrovan.sdk.dto.InitResponse;

/** Settings from the fusion init reply. */
public class InitResult {

	private String accessToken;
	private boolean openLogin;
	private boolean openPay;
	private long alive;
	private String loginNotice;
	private String payNotice;
	private String vertifyKey;
	private boolean vertify;
	private String h5Url;
	private boolean allLog;
	private boolean update;
	private boolean diffUpdate;

	/** Flags are "1" = on; is_log "2" = all log; alive (seconds) defaults to 60 and is always > 0. */
	public static InitResult parse(InitResponse response) {
		// parse reads response.data without checking it, so the reply must carry a data block.
		InitResponse.Data data = response.data;
		InitResult result = new InitResult();
		result.accessToken = data.getAccess_token();
		// Only the exact string "1" gives true; null or any other value gives false.
		result.openLogin = "1".equals(data.getOpen_login());
		result.openPay = "1".equals(data.getOpen_pay());
		// The default is set first so that a non-number, a null (parseLong throws
		// NumberFormatException for it) or a value of 0 or less all leave 60. For example "120"
		// gives 120 and "-5" gives 60.
		result.alive = 60;
		try {
			long alive = Long.parseLong(data.getAlive());
			if (alive > 0) {
				result.alive = alive;
			}
		} catch (NumberFormatException e) {
			// keep the default
		}
		result.loginNotice = data.getLogin_notice();
		result.payNotice = data.getPay_notice();
		result.vertifyKey = data.getVertify_key();
		result.vertify = "1".equals(data.getIs_vertify());
		result.h5Url = data.getH5_url();
		// Unlike the other flags this one tests "2", so an is_log of "1" gives false.
		result.allLog = "2".equals(data.getIs_log());
		result.update = "1".equals(data.getIs_update());
		result.diffUpdate = "1".equals(data.getIs_diff_update());
		return result;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isOpenLogin() {
		return openLogin;
	}

	public boolean isOpenPay() {
		return openPay;
	}

	public long getAlive() {
		return alive;
	}

	public String getLoginNotice() {
		return loginNotice;
	}

	public String getPayNotice() {
		return payNotice;
	}

	public String getVertifyKey() {
		return vertifyKey;
	}

	public boolean isVertify() {
		return vertify;
	}

	public String getH5Url() {
		return h5Url;
	}

	public boolean isAllLog() {
		return allLog;
	}

	public boolean isUpdate() {
		return update;
	}

	public boolean isDiffUpdate() {
		return diffUpdate;
	}
}
